package unnamed;

// The answer of RemoteService.request: whether the package is allowed, with the reason when it is not.
public final class RemoteResult {
    public final boolean allowed;
    public final String errorMessage;

    public RemoteResult(boolean allowed, String errorMessage) {
        this.allowed = allowed;
        this.errorMessage = errorMessage;
    }
}
