/*
 * Runnable that processes a timestamp for an ActivityTimer on that timer's thread, after making
 * sure the timer is initialized. It logs the time, and restarts the event timer from that time
 * when screen reporting is enabled or a sync is pending. It then removes any queued pause task and
 * clears the pending-sync flag. If measurement is active, it records the current wall-clock time
 * in the session recorder.
 */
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
        owner.ensureInitialized();
        owner.core.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), startMillis);
        if (owner.core.getJobScheduler().isScreenReportingEnabled() || owner.core.getSettingsManager().pendingSync.get()) {
                final EventTimer timer = owner.eventTimer;
                timer.host.checkOnWorkerThread();
                timer.repeatTask.cancel();
                timer.startTime = startMillis;
                timer.lastTickTime = startMillis;
        }
        final ScheduledTask task = owner.pauseTask;
        if (task != null && owner.handler != null) {
            owner.handler.removeCallbacks(task);
        }
        // This is cleared after the check above, so a pending sync forces only one timer restart.
        owner.core.getSettingsManager().pendingSync.set(false);
        final ActivityRecorder recorder = owner.sessionTimer;
        recorder.owner.checkThread();
        if (recorder.owner.core.isMeasurementActive()) {
            Objects.requireNonNull(recorder.owner.core.clock);
            recorder.recordTime(System.currentTimeMillis(), false);
        }
    }

    public StatsUpdateTask(final ActivityTimer owner, final long startMillis) {
        this.owner = owner;
        this.startMillis = startMillis;
    }
}
