package unnamed;

/** Posted on the main thread two seconds after an activity paused: unless another activity resumed, the app went to the background. */
public final class ScheduledTask implements Runnable {
    public final ActivityTimer owner;
    public final long time;
    public final long elapsed;

    public ScheduledTask(ActivityTimer owner, long time, long elapsed) {
        this.owner = owner;
        this.time = time;
        this.elapsed = elapsed;
    }

    @Override
    public final void run() {
        this.owner.core.getTaskRunner().post(() -> this.owner.onBackground(this.time, this.elapsed));
    }
}
