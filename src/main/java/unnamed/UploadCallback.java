package unnamed;

import java.util.Map;

// Hands the outcome of an upload of an app's queued bundles (HttpFetchTask) to the measurement service.
public final class UploadCallback implements ClientContext {
    public final AppCoordinator owner;
    public final String appId;

    public UploadCallback(AppCoordinator owner, String appId) {
        this.owner = owner;
        this.appId = appId;
    }

    @Override
    public final void onResult(String url, int statusCode, Throwable error, byte[] body, Map headers) {
        this.owner.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(this.appId), statusCode);
        this.owner.flushPending(statusCode, error, body);
    }
}
