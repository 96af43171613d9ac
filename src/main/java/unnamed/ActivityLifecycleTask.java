/*
 * Forwards an activity pause or destroy event to the remote measurement service as a ModuleTask
 * built on the ActivityCallbacks' app services. The kind argument picks the event: 0 reports a
 * pause, and every other value reports a destroy. Both calls pass the activity wrapped in an
 * ObjectWrapper, along with the task's id.
 */
package unnamed;

import android.app.Activity;

public final class ActivityLifecycleTask extends ModuleTask {
    public final Activity activity;
    public final ActivityCallbacks owner;
    public final int kind;

    public ActivityLifecycleTask(ActivityCallbacks owner, Activity activity, int kind) {
        super(owner.appServices, true);
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        switch(this.kind) {
            case 0: {
                MeasurementService service = this.owner.appServices.remoteModule;
                Preconditions.checkNotNull(service);
                service.onActivityPaused(new ObjectWrapper<>(this.activity), this.taskId);
                return;
            }
            default: {
                MeasurementService service = this.owner.appServices.remoteModule;
                Preconditions.checkNotNull(service);
                service.onActivityDestroyed(new ObjectWrapper<>(this.activity), this.taskId);
            }
        }
    }
}
