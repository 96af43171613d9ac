package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The measurement core's engagement component: times how long the app is in front (eventTimer), keeps sessions
 * (sessionTimer), and notices two seconds after a pause with no resume that the app went to the background.
 */
public final class ActivityTimer extends BaseComponent {
    public Handler handler;
    public final EventTimer eventTimer;
    public final ActivityRecorder sessionTimer;
    public ScheduledTask pauseTask;

    public ActivityTimer(AnalyticsCore core) {
        super(core);
        this.eventTimer = new EventTimer(this);
        this.sessionTimer = new ActivityRecorder(this);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public final void ensureHandler() {
        checkOnWorkerThread();
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
    }

    // Worker, when an activity paused
    public final void onPause(long elapsed) {
        checkOnWorkerThread();
        ensureHandler();
        this.core.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsed);
        this.pauseTask = new ScheduledTask(this, this.core.getClock().currentTimeMillis(), elapsed);
        this.handler.postDelayed(this.pauseTask, 2000L);
        if (this.core.getJobScheduler().isScreenReportingEnabled()) {
            this.eventTimer.repeatTask.cancel();
        }
    }

    // Worker: the app went to the background; the time in front is reported and the move is logged
    public final void onBackground(long time, long elapsed) {
        checkOnWorkerThread();
        this.core.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.core.getSettingsManager().pendingSync.set(true);
        if (!this.core.getJobScheduler().isScreenReportingEnabled()) {
            this.eventTimer.recordElapsed(false, false, elapsed);
        }
        this.core.getActivityTracker().logEventWithTimestamp(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), time, new Bundle());
    }
}
