package unnamed;

// Work posted to a worker: after an activity resumed, the measurement NetworkClient's exposure times
// restart (value: the time); on the API client manager's thread, 1 a connection's client connected (owner
// ClientConnection), 2 a sign-in that needs no scopes is refused (owner SignInHelper).
public final class ConnectionTask implements Runnable {
    public final Object owner;
    public final long value;

    public ConnectionTask(Object owner, long value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        if (owner instanceof NetworkClient) {
            ((NetworkClient) owner).onResume(value);
        } else if (value == 1) {
            ((ClientConnection<?>) owner).resumeAfterConnect();
        } else {
            ((SignInHelper) owner).request.onSignInFailed(new ConnectionData(4));
        }
    }
}
