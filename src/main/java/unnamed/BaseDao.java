package unnamed;

// Base of the measurement service's parts (RecordDao, ProtoConverter, EventSyncTask, ...): each is bound to
// the AppCoordinator (and through it to the AnalyticsCore), is made ready once by initialize() and does its
// work on the worker thread. The coordinator counts the parts made and the parts made ready.
public abstract class BaseDao extends BaseHelper {
    public final AppCoordinator coordinator;
    public boolean ready;

    public BaseDao(AppCoordinator coordinator) {
        super(coordinator.appContext2);
        this.coordinator = coordinator;
        this.coordinator.expectedCount++;
    }

    // What the part sets up when it is made ready.
    public abstract void onInitialize();

    public final void initialize() {
        if (this.ready) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        this.coordinator.attemptCount++;
        this.ready = true;
    }

    public final void checkInitialized() {
        if (!this.ready) {
            throw new IllegalStateException("Not initialized");
        }
    }

    // the name some callers give checkInitialized
    public final void ensureWritable() {
        checkInitialized();
    }
}
