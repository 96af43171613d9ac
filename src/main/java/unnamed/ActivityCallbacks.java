/*
 * The callbacks queue work on the shared ModuleLoader and return at once; only the state save
 * blocks the calling thread. Created, started, resumed and stopped build inline ModuleTasks that
 * read appServices.remoteModule when they run, wrap the activity in an ObjectWrapper and pass
 * their own taskId. Pause and destroy share ActivityLifecycleTask and differ only in its last
 * argument.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// The front door's activity callbacks: each lifecycle step goes to the measurement module as a task; the
// saved state asks the module for its part and waits briefly for it.
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared by every queued task; its remoteModule is read when a task runs, not when the
     * callback fires.
     */
    public final ModuleLoader appServices;

    public ActivityCallbacks(ModuleLoader appServices) {
        this.appServices = appServices;
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        this.appServices.runTask(new ModuleTask(this.appServices, true) {
            @Override
            public void execute() {
                MeasurementService service = ActivityCallbacks.this.appServices.remoteModule;
                // The module reference is read at run time and checked before each call.
                Preconditions.checkNotNull(service);
                // taskId is the id of this ModuleTask.
                service.onActivityCreated(new ObjectWrapper<>(activity), savedInstanceState, this.taskId);
            }
        });
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        this.appServices.runTask(new ModuleTask(this.appServices, true) {
            @Override
            public void execute() {
                MeasurementService service = ActivityCallbacks.this.appServices.remoteModule;
                Preconditions.checkNotNull(service);
                service.onActivityStarted(new ObjectWrapper<>(activity), this.taskId);
            }
        });
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        this.appServices.runTask(new ModuleTask(this.appServices, true) {
            @Override
            public void execute() {
                MeasurementService service = ActivityCallbacks.this.appServices.remoteModule;
                Preconditions.checkNotNull(service);
                service.onActivityResumed(new ObjectWrapper<>(activity), this.taskId);
            }
        });
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // The last argument is 0 here and 1 for destroy.
        this.appServices.runTask(new ActivityLifecycleTask(this, activity, 0));
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        this.appServices.runTask(new ModuleTask(this.appServices, true) {
            @Override
            public void execute() {
                MeasurementService service = ActivityCallbacks.this.appServices.remoteModule;
                Preconditions.checkNotNull(service);
                service.onActivityStopped(new ObjectWrapper<>(activity), this.taskId);
            }
        });
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        BundleReceiver receiver = new BundleReceiver();
        // The queued task is given the receiver so its result can come back to this thread.
        this.appServices.runTask(new ActivityInvocationTask(this, activity, receiver));
        Bundle saved = receiver.await(50L);
        // A null result leaves outState untouched; otherwise putAll merges the module's entries
        // and overwrites keys of the same name.
        if (saved != null) {
            outState.putAll(saved);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.appServices.runTask(new ActivityLifecycleTask(this, activity, 1));
    }
}
