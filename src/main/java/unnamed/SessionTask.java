package unnamed;

/** Runs on the worker after an activity with a followed screen paused: ends that screen. */
public final class SessionTask implements Runnable {
    public final JobScheduler owner;
    public final Preferences state;
    public final long timestamp;

    public SessionTask(JobScheduler owner, Preferences state, long timestamp) {
        this.owner = owner;
        this.state = state;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.owner.endScreen(this.state, this.timestamp);
    }
}
