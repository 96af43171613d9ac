/*
 * Captures one event's arguments when a caller builds it, and when run hands them unchanged to
 * owner.processEvent with null as the last argument; it keeps no state beyond those eight fields.
 */
package unnamed;

import android.os.Bundle;

// Logs a queued event on the measurement worker thread (EventDispatcher2.queueEvent).
public final class EventRunnable implements Runnable {
    public final EventDispatcher2 owner;
    public final String name;
    public final String origin;
    public final long timestamp;
    public final Bundle params;
    public final boolean isProcessed;
    public final boolean hasStorageImpact;
    public final boolean isReconstructed;

    public EventRunnable(EventDispatcher2 owner, String name, String origin, long timestamp, Bundle params,
                         boolean isProcessed, boolean hasStorageImpact, boolean isReconstructed) {
        this.owner = owner;
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.params = params;
        this.isProcessed = isProcessed;
        this.hasStorageImpact = hasStorageImpact;
        this.isReconstructed = isReconstructed;
    }

    @Override
    public final void run() {
        // All fields are final, so run uses the values from construction; params holds the
        // caller's Bundle reference, so changes made to that Bundle before run are seen here.
        this.owner.processEvent(this.name, this.origin, this.timestamp, this.params, this.isProcessed,
                this.hasStorageImpact, this.isReconstructed, null);
    }
}
