package unnamed;

// Applies an accepted consent update on the measurement worker thread: the measurement switch follows it, it is
// stored (when no newer update was stored), and the app's session restarts when a storage consent was withdrawn.
public class ConsentUpdateRunnable implements Runnable {
    public final EventDispatcher2 owner;
    public final ConsentState consent;
    public final int priority;
    public final long sequence;
    public final boolean clearLocalData;
    public final boolean adStorageGranted;
    public final ConsentState previous;

    public ConsentUpdateRunnable(EventDispatcher2 owner, ConsentState consent, int priority, long sequence,
                                 boolean adStorageGranted, ConsentState previous) {
        this(owner, consent, priority, sequence, false, adStorageGranted, previous);
    }

    ConsentUpdateRunnable(EventDispatcher2 owner, ConsentState consent, int priority, long sequence,
                          boolean clearLocalData, boolean adStorageGranted, ConsentState previous) {
        this.owner = owner;
        this.consent = consent;
        this.priority = priority;
        this.sequence = sequence;
        this.clearLocalData = clearLocalData;
        this.adStorageGranted = adStorageGranted;
        this.previous = previous;
    }

    @Override
    public final void run() {
        this.owner.updateMeasurementConsent(this.consent);
        EventDispatcher2.persistConsent(this.owner, this.consent, this.priority, this.sequence, this.clearLocalData, this.adStorageGranted);
        EventDispatcher2.onConsentChanged(this.owner, this.previous, this.consent);
    }
}
