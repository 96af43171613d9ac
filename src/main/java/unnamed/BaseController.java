package unnamed;

/** A measurement component that must be initialized once before use; the core counts those created and those initialized. */
public abstract class BaseController extends BaseHelper {
    public boolean initialized;

    public BaseController(AnalyticsCore core) {
        super(core);
        this.core.beginTask();
    }

    // True when the component finishes its own set-up later (and so is not marked initialized by init())
    public abstract boolean isEnabled();

    // Work done by start() before the component counts as initialized
    public void onInitialize() {
    }

    public final boolean isReady() {
        return this.initialized;
    }

    public final void ensureInitialized() {
        if (!isReady()) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public final void init() {
        if (this.initialized) {
            throw new IllegalStateException("Component initialized twice");
        }
        if (!isEnabled()) {
            this.core.endTask();
            this.initialized = true;
        }
    }

    public final void start() {
        if (this.initialized) {
            throw new IllegalStateException("Component initialized twice");
        }
        onInitialize();
        this.core.endTask();
        this.initialized = true;
    }

    // The names some callers give ensureInitialized
    public final void checkState() {
        ensureInitialized();
    }

    public final void ensureReady() {
        ensureInitialized();
    }

    // the names some callers give init and ensureInitialized
    public final void initComponent() {
        init();
    }

    public final void prepareLocalStore() {
        ensureInitialized();
    }

    public final void assertInitialized() {
        ensureInitialized();
    }
}
