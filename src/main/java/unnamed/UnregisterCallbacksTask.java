/*
 * Runnable that unregisters one set of activity lifecycle callbacks from an application when it
 * runs; whoever posts it decides when.
 */
package unnamed;

import android.app.Application;

// Removes the lifecycle watcher once the recreation is done.
public final class UnregisterCallbacksTask implements Runnable {
    /**
     * Both references are held until run, which keeps the callbacks registered and reachable until
     * then.
     */
    public final Application application;
    public final Application.ActivityLifecycleCallbacks callbacks;

    public UnregisterCallbacksTask(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
