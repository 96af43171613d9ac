package unnamed;

// A failed connection waiting for its resolution: the result and the id of the API client it belongs to.
public final class ResolutionRequest {
    public final ConnectionData result;
    public final int clientId;

    public ResolutionRequest(ConnectionData result, int clientId) {
        this.result = result;
        this.clientId = clientId;
    }
}
