package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

// First task of the front door: loads the measurement module and starts it with the app's context and the
// Bundle given to getInstance.
public final class InitTask extends ModuleTask {
    public final Context context;
    public final Bundle params;

    public InitTask(ModuleLoader loader, Context context, Bundle params) {
        super(loader, true);
        this.context = context;
        this.params = params;
    }

    @Override
    public final void execute() {
        this.loader.remoteModule = this.loader.loadRemoteModule(this.context);
        if (this.loader.remoteModule == null) {
            Log.w(this.loader.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        this.loader.remoteModule.initialize(new ObjectWrapper<>(this.context), new InitializationParams(this.params), this.taskId);
    }
}
