package unnamed;

// Resolves one failed connection: the request is taken off its handler and its result goes to the API client
// manager, which starts the resolution or fails the client's calls.
public final class ResolutionTask implements Runnable {
    public final ResolutionHandler resolutionHandler;
    public final ResolutionRequest request;

    public ResolutionTask(ResolutionHandler resolutionHandler, ResolutionRequest request) {
        this.resolutionHandler = resolutionHandler;
        this.request = request;
    }

    @Override
    public final void run() {
        if (resolutionHandler.pendingRequest.compareAndSet(request, null)) {
            resolutionHandler.manager.reportResolution(request.result, request.clientId);
        }
    }
}
