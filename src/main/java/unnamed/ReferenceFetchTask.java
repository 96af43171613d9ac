/*
 * Runs one query for conditional user properties and hands the result to a waiting thread through
 * a shared AtomicReference, which also serves as the lock. The waiter is woken in every outcome,
 * and on success startTimers is called on the connection.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

// Reads the app's conditional user properties from the connected measurement service into a reference and
// wakes the thread waiting on it (an empty list when the service fails).
public final class ReferenceFetchTask implements Runnable {
    public final MeasurementServiceConnection connection;
    public final AtomicReference reference;
    public final String origin;
    public final String name;
    public final Request request;

    public ReferenceFetchTask(MeasurementServiceConnection connection, AtomicReference reference, String origin, String name, Request request) {
        this.connection = connection;
        this.reference = reference;
        this.origin = origin;
        this.name = name;
        this.request = request;
    }

    @Override
    public final void run() {
        // Holding the reference's monitor is required for notify, so the waiting thread must wait
        // on this same object.
        synchronized (this.reference) {
            try {
                IAppMeasurementService service = this.connection.serviceInterface;
                // With no bound service the reference gets an empty list, so the waiter sees no
                // properties rather than null.
                if (service == null) {
                    this.connection.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this.origin, this.name);
                    this.reference.set(Collections.emptyList());
                    return;
                }
                Preconditions.checkNotNull(this.request);
                this.reference.set(service.queryConditionalPropertiesFor(this.origin, this.name, this.request));
                this.connection.startTimers();
            } catch (RemoteException e) {
                this.connection.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this.origin, e);
                this.reference.set(Collections.emptyList());
            } finally {
                // notify sits in finally, so a waiter wakes even when the query throws; only one
                // waiting thread is woken.
                this.reference.notify();
            }
        }
    }
}
