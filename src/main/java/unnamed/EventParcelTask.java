package unnamed;

import android.os.Parcelable;

// Hands a record (event, user property or conditional user property) to the connected measurement service, after
// the records waiting in the local store; a record already written to the local store goes with those.
public final class EventParcelTask implements Runnable {
    public final MeasurementServiceConnection connection;
    public final Request request;
    public final boolean stored;
    public final Parcelable record;

    public EventParcelTask(MeasurementServiceConnection connection, Request request, boolean stored, Parcelable record) {
        this.connection = connection;
        this.request = request;
        this.stored = stored;
        this.record = record;
    }

    // The copy goes to the service; the original is what the caller kept
    public EventParcelTask(MeasurementServiceConnection connection, Request request, boolean stored, Parcelable copy, Parcelable original) {
        this(connection, request, stored, copy);
    }

    @Override
    public final void run() {
        IAppMeasurementService service = this.connection.serviceInterface;
        if (service == null) {
            this.connection.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        this.connection.drainQueue(service, this.stored ? null : this.record, this.request);
        this.connection.startTimers();
    }
}
