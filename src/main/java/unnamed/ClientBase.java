package unnamed;

// The callbacks a Play services API client reports to: how its connection went, and that its sign-out is done.
public final class ClientBase {
    public interface ConnectionListener {
        void onResult(ConnectionData result);
    }

    public interface DisconnectListener {
        void onSignOutComplete();
    }
}
