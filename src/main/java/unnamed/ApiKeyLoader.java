package unnamed;

import java.util.concurrent.Callable;

// Loads what the service keeps of one app's remote config (ApiKeyHolder): kind 0 gives the cached config snapshot.
public final class ApiKeyLoader implements Callable {
    public final ApiKeyHolder holder;
    public final String appId;
    public final int kind;

    public ApiKeyLoader(ApiKeyHolder holder, String appId, int kind) {
        this.holder = holder;
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        return this.holder.getCachedConfig(this.appId);
    }
}
