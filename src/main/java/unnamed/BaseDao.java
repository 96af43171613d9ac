package unnamed;

// Base of the measurement service's parts (RecordDao, ProtoConverter, EventSyncTask, ...): each is bound to
// the AppCoordinator (and through it to the AnalyticsCore), is made ready once by initialize() and does its
// work on the worker thread.
public abstract class BaseDao extends BaseHelper {
    public final AppCoordinator coordinator;
    public boolean ready;

    public BaseDao(AppCoordinator coordinator) {
        super(coordinator.analyticsCore);
        this.coordinator = coordinator;
    }

    // What the part sets up when it is made ready.
    public abstract void onInitialize();

    public final void initialize() {
        if (this.ready) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        this.ready = true;
    }

    public final void checkInitialized() {
        if (!this.ready) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
