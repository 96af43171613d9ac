package unnamed;

import android.content.Context;

/** Base of every measurement component: holds the core it belongs to and hands on the core's shared services. */
public abstract class BaseHelper implements ComponentHost {
    public final AnalyticsCore core;

    public BaseHelper(AnalyticsCore core) {
        Preconditions.checkNotNull(core);
        this.core = core;
    }

    @Override
    public Context getContext() {
        return this.core.getContext();
    }

    @Override
    public Clock getClock() {
        return this.core.getClock();
    }

    @Override
    public ExecutorHelper getTaskRunner() {
        return this.core.getTaskRunner();
    }

    @Override
    public LogSanitizer getLogger() {
        return this.core.getLogger();
    }

    @Override
    public BundleUtils getPlatformServices() {
        return this.core.getPlatformServices();
    }

    // Throws unless the caller runs on the core's worker thread
    public void checkOnWorkerThread() {
        this.core.getTaskRunner().checkOnWorkerThread();
    }

    // Throws when the caller runs on the core's worker thread (it would wait on itself)
    public void checkNotOnWorkerThread() {
        this.core.getTaskRunner().checkNotOnWorkerThread();
    }

    // The names some callers give checkOnWorkerThread
    public final void checkThread() {
        checkOnWorkerThread();
    }

    public final void checkExecutionThread() {
        checkOnWorkerThread();
    }

    // more names some callers give checkOnWorkerThread
    public final void assertWorkerThread() {
        checkOnWorkerThread();
    }

    public final void ensureOpen() {
        checkOnWorkerThread();
    }

    public final void checkNotMainThread() {
        checkOnWorkerThread();
    }
}
