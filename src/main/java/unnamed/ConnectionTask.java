package unnamed;

// Work posted to the API client manager's thread: 1 a connection's client connected (owner ClientConnection),
// 2 a sign-in that needs no scopes is refused (owner SignInHelper).
public final class ConnectionTask implements Runnable {
    public final Object owner;
    public final int kind;

    public ConnectionTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((ClientConnection<?>) owner).resumeAfterConnect();
                break;
            default:
                ((SignInHelper) owner).request.onSignInFailed(new ConnectionData(4));
                break;
        }
    }
}
