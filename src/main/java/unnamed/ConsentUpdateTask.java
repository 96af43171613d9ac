package unnamed;

// Applies a consent update that withdraws a consent, ahead of queued work: as ConsentUpdateRunnable, and the
// data kept under the withdrawn consent is cleared from the local store.
public final class ConsentUpdateTask extends ConsentUpdateRunnable {
    public final long timestamp;

    public ConsentUpdateTask(EventDispatcher2 owner, ConsentState consent, long timestamp, int priority, long sequence,
                             boolean adStorageGranted, ConsentState previous) {
        super(owner, consent, priority, sequence, true, adStorageGranted, previous);
        this.timestamp = timestamp;
    }
}
