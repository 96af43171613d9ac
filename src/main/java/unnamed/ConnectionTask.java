package unnamed;

/** Runs on the worker after an activity resumed: the exposure counter's times restart. */
public final class ConnectionTask implements Runnable {
    public final NetworkClient client;
    public final long timestamp;

    public ConnectionTask(NetworkClient client, long timestamp) {
        this.client = client;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.client.onResume(this.timestamp);
    }
}
