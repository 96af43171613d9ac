/*
 * Writes startup, shutdown and received-intent messages through the logger of the AnalyticsCore
 * instance for the stored context. Every call fetches that instance anew through getInstance with
 * null extra arguments, so no logger is held between calls. A null intent is logged at error
 * level. Otherwise the intent's action, which may itself be null, is logged at info level.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class IntentLogger {
    public final void logStartupEvent() {
        AnalyticsCore.getInstance(this.context, null, null).getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final void logShutdownEvent() {
        AnalyticsCore.getInstance(this.context, null, null).getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final void handleIntent(Intent intent) {
        if (intent == null) {
            getCoreComponent().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            String action = intent.getAction();
            getCoreComponent().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
        }

    }

    public final void handleIntentAction(Intent intent) {
        if (intent == null) {
            getCoreComponent().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            String action = intent.getAction();
            getCoreComponent().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
        }

    }

    public IntentLogger(Context context) {
        // A null context is rejected at construction rather than on the first logging call.
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    public final LogSanitizer getCoreComponent() {
        return AnalyticsCore.getInstance(this.context, null, null).getLogger();
    }

    public final Context context;
}
