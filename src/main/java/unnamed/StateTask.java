package unnamed;

/** Runs on the worker after an activity paused: kind 0 ends the screen tracker's screen, kind 1 pauses engagement timing. */
public final class StateTask implements Runnable {
    public final Object target;
    public final long timestamp;
    public final int kind;

    public StateTask(Object target, long timestamp, int kind) {
        this.target = target;
        this.timestamp = timestamp;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            JobScheduler job = (JobScheduler) this.target;
            job.endScreen(job.pending, this.timestamp);
        } else {
            ((ActivityTimer) this.target).onPause(this.timestamp);
        }
    }
}
