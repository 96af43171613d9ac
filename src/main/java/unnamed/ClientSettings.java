package unnamed;

// Connection callbacks a Play services API client is built with.
public interface ClientSettings {
    void onConnected();

    void onConnectionSuspended(int cause);
}
