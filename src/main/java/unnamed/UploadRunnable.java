/*
 * Makes one call on the connection's bound measurement service interface, chosen by kind, then
 * starts the connection's timers. When no service is bound it logs an error and returns, so the
 * call is dropped rather than queued. A RemoteException from the call is logged, and then the
 * timers are not started.
 */
package unnamed;

import android.os.RemoteException;

// Tells the connected measurement service about the app: kind 0 its analytics data was reset, kind 1 it was
// launched, kind 2 its measurement state (enabled, consent) changed.
public final class UploadRunnable implements Runnable {
    public final MeasurementServiceConnection connection;
    public final Request request;
    public final int kind;

    public UploadRunnable(MeasurementServiceConnection connection, Request request, int kind) {
        this.connection = connection;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        IAppMeasurementService service = this.connection.serviceInterface;
        if (service == null) {
            this.connection.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            Preconditions.checkNotNull(this.request);
            // Any kind other than 0 or 1 goes to initApp.
            switch (this.kind) {
                case 0:
                    service.resetAnalyticsData(this.request);
                    break;
                case 1:
                    service.onAppStart(this.request);
                    break;
                default:
                    service.initApp(this.request);
                    break;
            }
            this.connection.startTimers();
        } catch (RemoteException e) {
            this.connection.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }
}
