// Stand-in for the connection to the app store's install-referrer service: the store app is not rebuilt, so the connection only logs and lets go.
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionListener2 implements ServiceConnection {
    public final ApplicationStarter starter;
    public final String packageName;

    public ServiceConnectionListener2(ApplicationStarter starter, String packageName) {
        this.starter = starter;
        this.packageName = packageName;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        this.starter.host.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this.packageName);
        ConnectionTracker.getInstance().unbindService(this.starter.host.getContext(), this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.starter.host.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
