package unnamed;

// The older (API client) forms of a client's connection callbacks; each is also the newer form, which buildClient takes.
public final class CallbackContainer {
    public interface ConnectionCallbacks extends ClientSettings {
    }

    public interface OnConnectionFailedListener extends StatusCallback {
    }
}
