/*
 * Wraps one of two calls on the remote measurement service as a ModuleTask, each answering through
 * a BundleReceiver: a max-user-properties query for a key, or saving an activity's instance state.
 * The constructor used fixes kind, and kind decides both which call execute makes and how fail
 * reacts. owner and target are stored as Object and cast back according to kind, so they must
 * match the constructor that set it.
 */
package unnamed;

import android.app.Activity;

public final class ActivityInvocationTask extends ModuleTask {
    public final Object owner;
    public final BundleReceiver callback;
    /**
     * 0 for the key query and 1 for the activity save; execute treats any value other than 0 as
     * the save.
     */
    public final int kind;
    public final Object target;

    public ActivityInvocationTask(ModuleLoader moduleLoader, String key, BundleReceiver callback) {
        super(moduleLoader, true);
        this.kind = 0;
        this.owner = moduleLoader;
        this.target = key;
        this.callback = callback;
    }

    public ActivityInvocationTask(ActivityCallbacks activityCallbacks, Activity activity, BundleReceiver callback) {
        super(activityCallbacks.appServices, true);
        this.kind = 1;
        this.owner = activityCallbacks;
        this.target = activity;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        switch(this.kind) {
            case 0: {
                MeasurementService service = ((ModuleLoader)this.owner).remoteModule;
                Preconditions.checkNotNull(service);
                service.getMaxUserProperties(((String)this.target), this.callback);
                break;
            }
            default: {
                MeasurementService service = ((ActivityCallbacks)this.owner).appServices.remoteModule;
                Preconditions.checkNotNull(service);
                service.onActivitySaveInstanceState(new ObjectWrapper<>(((Activity)this.target)), this.callback,
                        this.taskId);
                return;
            }
        }
    }

    @Override
    public final void fail() {
        switch(this.kind) {
            case 0: {
                // Only the key query is answered with a null result on failure; for the
                // activity-save kind the callback gets no reply.
                this.callback.onResult(null);
                break;
            }
        }
    }
}
