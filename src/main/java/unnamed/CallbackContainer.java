package unnamed;

// The older (API client) forms of a client's connection callbacks; each is also the newer form, which buildClient takes.
public final class CallbackContainer {
    public interface ConnectionCallbacks extends ClientSettings {
        void onBindingReady();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener extends StatusCallback {
        void onConnectionFailed(ConnectionData result);
    }
}
