package unnamed;

// A connection's client lost its service (cause): handled on the API client manager's thread.
public final class SuspensionTask implements Runnable {
    public final ClientConnection<?> connection;
    public final int cause;

    public SuspensionTask(ClientConnection<?> connection, int cause) {
        this.connection = connection;
        this.cause = cause;
    }

    @Override
    public final void run() {
        connection.handleSuspension(cause);
    }
}
