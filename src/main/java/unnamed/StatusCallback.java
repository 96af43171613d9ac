package unnamed;

// Connection-failure callback a Play services API client is built with.
public interface StatusCallback {
    void onConnectionFailed(ConnectionData result);
}
