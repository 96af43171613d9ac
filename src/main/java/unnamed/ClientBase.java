package unnamed;

// The callbacks a Play services API client reports to: how its connection went, and that its sign-out is done.
public final class ClientBase {
    public interface ConnectionListener {
    }

    public interface DisconnectListener {
    }
}
