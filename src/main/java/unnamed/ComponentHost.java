package unnamed;

import android.content.Context;

/** What the measurement core (and the service-side coordinator) offers every component: context, clock, worker thread, logger and platform helpers. */
public interface ComponentHost {
    Context getContext();

    Clock getClock();

    ExecutorHelper getTaskRunner();

    LogSanitizer getLogger();

    BundleUtils getPlatformServices();
}
