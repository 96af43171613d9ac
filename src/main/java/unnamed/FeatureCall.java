package unnamed;

// A call that needs features of the client: the connection checks them before it runs the call.
public abstract class FeatureCall extends PendingCall {
    public FeatureCall(int state) {
        super(state);
    }

    // The features the call needs, or null
    public abstract Feature[] getFeatures(ClientConnection<?> connection);

    // Whether a missing feature is waited for (the client may gain it) instead of failing the call at once
    public abstract boolean checkFeatures(ClientConnection<?> connection);
}
