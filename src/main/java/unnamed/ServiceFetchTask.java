/*
 * Runs on the worker while the measurement service may or may not be bound. A bound service is
 * asked for the conditional user properties matching the origin and name, and its answer is
 * converted into a list of bundles. The result always reaches the callback from the finally block,
 * even when the task returns early or fails.
 */
package unnamed;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

// Reads the app's conditional user properties from the connected measurement service and hands them, as
// bundles, to the front door's result callback (an empty list when the service fails).
public final class ServiceFetchTask implements Runnable {
    public final MeasurementServiceConnection connection;
    public final String origin;
    public final String name;
    public final Request request;
    public final ResultCallback4 callback;

    public ServiceFetchTask(MeasurementServiceConnection connection, String origin, String name, Request request, ResultCallback4 callback) {
        this.connection = connection;
        this.origin = origin;
        this.name = name;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Starts empty, so every path that does not finish the query reports an empty list.
        ArrayList result = new ArrayList();
        try {
            IAppMeasurementService service = this.connection.serviceInterface;
            // When no service is bound, the task logs and returns, and the finally block still
            // sends the empty list.
            if (service == null) {
                this.connection.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this.origin, this.name);
                return;
            }
            // A null request throws here, before the remote call. The empty list is still sent,
            // and the exception propagates.
            Preconditions.checkNotNull(this.request);
            List properties = service.queryConditionalPropertiesFor(this.origin, this.name, this.request);
            result = AppDataComparator.toBundleList(properties);
            // Timers are restarted only after a successful query.
            this.connection.startTimers();
        } catch (RemoteException e) {
            this.connection.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this.origin, e);
        } finally {
            // Sends result whatever happened above. A RemoteException therefore yields an empty
            // list rather than leaving the caller waiting.
            this.connection.core.getPermissionHelper().sendParcelableListResult(this.callback, result);
        }
    }
}
