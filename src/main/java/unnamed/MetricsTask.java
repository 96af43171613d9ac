/*
 * Reacts to broadcasts of one expected action: any other action is logged as a warning and
 * ignored. For the expected action, the current connectivity from appInfoHolder is compared with
 * lastValue, and only a change posts a worker-thread task that logs the new state and calls
 * scheduleUpload, so repeated broadcasts with the same state do nothing. cancel must run on the
 * worker thread and unregisters the receiver from the application context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Listens for network changes while the measurement service waits for a connection to upload:
// when the connected state changes it has the service schedule its upload again.
public final class MetricsTask extends BroadcastReceiver {
    public final AppCoordinator owner;
    public boolean registered;
    /**
     * Starts false, so a first broadcast reporting connected counts as a change and reschedules
     * the upload, while a first disconnected one does not.
     */
    public boolean lastValue;

    public MetricsTask(AppCoordinator owner) {
        Preconditions.checkNotNull(owner);
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.owner.checkInitialized();
        String action = intent.getAction();
        this.owner.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            this.owner.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            return;
        }
        AppInfoHolder network = this.owner.appInfoHolder;
        AppCoordinator.requireDao(network);
        final boolean connected = network.isNetworkConnected();
        if (this.lastValue != connected) {
            this.lastValue = connected;
            this.owner.getTaskRunner().post(new Runnable() {
                @Override
                public void run() {
                    MetricsTask.this.owner.getTaskRunner().checkOnWorkerThread();
                    MetricsTask.this.owner.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), connected);
                    MetricsTask.this.owner.scheduleUpload();
                }
            });
        }
    }

    // Stops listening (the service no longer waits for a network)
    public final void cancel() {
        this.owner.checkInitialized();
        this.owner.getTaskRunner().checkOnWorkerThread();
        if (this.registered) {
            this.owner.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.registered = false;
            // Resetting lastValue means that once listening starts again, the first connected
            // broadcast triggers scheduleUpload.
            this.lastValue = false;
            try {
                this.owner.appContext2.context.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                this.owner.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        }
    }
}
