package unnamed;

import java.util.Objects;

public final class StatsUpdateTask implements Runnable {
    public final ActivityTimer owner;
    public final long startMillis;

    @Override
    public final void run() {
        final ActivityTimer owner = this.owner;
        final long startMillis = this.startMillis;
        owner.checkThread();
        owner.checkInitialized();
        owner.core.getLogger().warning.logArg(StringDecoder.decode(new byte[]{}, new byte[]{}), startMillis);
        if (owner.core.flags.isEnabled() || owner.core.getSettingsManager().pendingSync.isSet()) {
                final EventTimer timer = owner.timer;
                timer.host.assertOwnThread();
                timer.repeatTask.cancel();
                timer.startTime = startMillis;
                timer.lastTickTime = startMillis;
        }
        final EventInterceptor interceptor = owner.interceptor;
        ((ActivityTimer)interceptor.owner).checkThread();
        final ScheduledTask task = (ScheduledTask) interceptor.task;
        if (task != null) {
            ((ActivityTimer)interceptor.owner).handler.removeCallbacks(task);
        }
        ((ActivityTimer)interceptor.owner).core.getSettingsManager().pendingSync.setValue(false);
        final ActivityRecorder recorder = owner.recorder;
        recorder.owner.checkThread();
        if (recorder.owner.core.isMeasurementActive()) {
            Objects.requireNonNull(recorder.owner.core.timeSource);
            recorder.recordTime(System.currentTimeMillis(), false);
        }
    }

    public StatsUpdateTask(final ActivityTimer owner, final long startMillis) {
        this.owner = owner;
        this.startMillis = startMillis;
    }
}
