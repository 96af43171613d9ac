package unnamed;

import java.util.Map;

// Hands the outcome of an app's config fetch (HttpFetchTask) to the measurement service.
public final class ServiceCallback implements ClientContext {
    public final AppCoordinator owner;

    public ServiceCallback(AppCoordinator owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(String appId, int statusCode, Throwable error, byte[] body, Map headers) {
        this.owner.storeResponse(appId, statusCode, error, body, headers);
    }
}
