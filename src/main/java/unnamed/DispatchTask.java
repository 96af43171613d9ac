/*
 * Runs one of three service calls chosen by kind, casting owner, target and argument to the types
 * that kind expects. Kind 1 stores an app's default event parameters through the app coordinator.
 * Kind 3 asks the connected measurement service for the app instance id, records it, and answers
 * the callback on every path through its try. Every other kind, 4 among them, forwards default
 * event parameters to that service.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

// Service calls run on a worker thread, by kind: 1 (service side) stores an app's default event parameters;
// 3 reads the app instance id from the connected measurement service for a result callback;
// 4 hands the app's default event parameters to the connected measurement service.
public final class DispatchTask implements Runnable {
    public final Object owner;
    public final Object target;
    public final Object argument;
    public final int kind;

    /**
     * What each field holds depends on kind: owner is an AppServiceBinder for kind 1 and a
     * MeasurementServiceConnection for the others.
     */
    public DispatchTask(Object owner, Object target, Object argument, int kind) {
        this.owner = owner;
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    public DispatchTask(Object owner, Object target, Object argument, int kind, ReverseArgs marker) {
        this(owner, target, argument, kind);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // The checkDbVersion call runs before the store, so the store always follows that
                // check.
                AppCoordinator app = ((AppServiceBinder) this.owner).app;
                app.checkDbVersion();
                app.storeDefaultEventParams((String) this.target, (Bundle) this.argument);
                return;
            }
            case 3: {
                // These casts sit before the try, so a wrong type throws here and the callback
                // gets no answer at all.
                MeasurementServiceConnection connection = (MeasurementServiceConnection) this.owner;
                Request request = (Request) this.target;
                ResultCallback4 callback = (ResultCallback4) this.argument;
                String appInstanceId = null;
                try {
                    // Without analytics storage consent, nothing is fetched, and the id is cleared
                    // in both the activity tracker and the saved setting.
                    if (!connection.core.getSettingsManager().getConsentState().isEnabled(ConsentType.ANALYTICS_STORAGE)) {
                        connection.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        connection.core.getActivityTracker().setAppInstanceId(null);
                        connection.core.getSettingsManager().appInstanceIdSetting.setValue(null);
                        // Returning inside the try still runs the finally, so the callback
                        // receives null here, as it does when the service is unbound or the remote
                        // call throws.
                        return;
                    }
                    IAppMeasurementService service = connection.serviceInterface;
                    if (service == null) {
                        connection.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    Preconditions.checkNotNull(request);
                    appInstanceId = service.getAppInstanceId(request);
                    // A null id from the service leaves the stored id as it was, but the timers
                    // below still start.
                    if (appInstanceId != null) {
                        connection.core.getActivityTracker().setAppInstanceId(appInstanceId);
                        connection.core.getSettingsManager().appInstanceIdSetting.setValue(appInstanceId);
                    }
                    // Reached only when the remote call returned without throwing.
                    connection.startTimers();
                } catch (RemoteException e) {
                    connection.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                } finally {
                    connection.core.getPermissionHelper().sendStringResult(callback, appInstanceId);
                }
                return;
            }
            // Any kind other than 1 and 3 lands here; an unbound service or a RemoteException is
            // only logged, and the parameters are dropped with no retry.
            default: {
                MeasurementServiceConnection connection = (MeasurementServiceConnection) this.owner;
                IAppMeasurementService service = connection.serviceInterface;
                if (service == null) {
                    connection.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                try {
                    Preconditions.checkNotNull((Request) this.target);
                    service.setDefaultEventParameters((Bundle) this.argument, (Request) this.target);
                } catch (RemoteException e) {
                    connection.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                return;
            }
        }
    }
}
