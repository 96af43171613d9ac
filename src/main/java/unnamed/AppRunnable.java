package unnamed;

// An app-level call of AppServiceBinder run on the worker, by kind: 0 deletes the app's measurement data
// (and starts it afresh when measurement is on), 1 stores the app's storage consent (deleting the data
// when it newly denies a kind of storage), 2 handles the app's start.
public final class AppRunnable implements Runnable {
    public final AppServiceBinder binder;
    public final Request request;
    public final int kind;

    public AppRunnable(AppServiceBinder binder, Request request, int kind) {
        this.binder = binder;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AppCoordinator app = this.binder.app;
        app.checkDbVersion();
        switch (this.kind) {
            case 0:
                app.deleteAppData(this.request);
                return;
            case 1: {
                app.getTaskRunner().checkOnWorkerThread();
                Preconditions.checkNotEmpty(this.request.appId);
                ConsentState consent = ConsentState.fromString(this.request.consentSettings);
                ConsentState previous = app.getAttributeBundle(this.request.appId);
                app.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this.request.appId, consent);
                app.saveConsentSettings(this.request.appId, consent);
                if (consent.hasDenied(previous, ConsentType.values())) {
                    app.deleteAppData(this.request);
                }
                return;
            }
            default:
                app.processAppUpdate(this.request);
        }
    }
}
