package unnamed;

import java.util.concurrent.Callable;

// Gives the app instance id of the request's app (creating the app's record if needed), or null when the
// stored or the requested consent denies analytics storage.
public final class AppInstanceIdCallable implements Callable {
    public final AppCoordinator coordinator;
    public final Request request;

    public AppInstanceIdCallable(AppCoordinator coordinator, Request request) {
        this.coordinator = coordinator;
        this.request = request;
    }

    @Override
    public final Object call() {
        ConsentState stored = this.coordinator.getAttributeBundle(this.request.appId);
        if (stored.isEnabled(ConsentType.ANALYTICS_STORAGE)
                && ConsentState.fromString(this.request.consentSettings).isEnabled(ConsentType.ANALYTICS_STORAGE)) {
            return this.coordinator.updateEntity(this.request).getName();
        }
        this.coordinator.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }
}
