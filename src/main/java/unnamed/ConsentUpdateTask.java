package unnamed;

// Applies a consent update that withdraws a consent, ahead of queued work: as ConsentUpdateRunnable, and the
// data kept under the withdrawn consent is cleared from the local store.
public final class ConsentUpdateTask implements Runnable {
    public final EventDispatcher2 owner;
    public final ConsentState consent;
    public final long timestamp;
    public final int priority;
    public final long sequence;
    public final boolean adStorageGranted;
    public final ConsentState previous;

    public ConsentUpdateTask(EventDispatcher2 owner, ConsentState consent, long timestamp, int priority, long sequence,
                             boolean adStorageGranted, ConsentState previous) {
        this.owner = owner;
        this.consent = consent;
        this.timestamp = timestamp;
        this.priority = priority;
        this.sequence = sequence;
        this.adStorageGranted = adStorageGranted;
        this.previous = previous;
    }

    @Override
    public final void run() {
        this.owner.updateMeasurementConsent(this.consent);
        EventDispatcher2.persistConsent(this.owner, this.consent, this.priority, this.sequence, true, this.adStorageGranted);
        EventDispatcher2.onConsentChanged(this.owner, this.previous, this.consent);
    }
}
