package unnamed;

// Stores a conditional user property for the request's app on the worker; one without a value removes it.
public final class SetConditionalPropertyRunnable implements Runnable {
    public final AppServiceBinder binder;
    public final ConditionalUserProperty property;
    public final Request request;

    public SetConditionalPropertyRunnable(AppServiceBinder binder, ConditionalUserProperty property, Request request) {
        this.binder = binder;
        this.property = property;
        this.request = request;
    }

    @Override
    public final void run() {
        AppCoordinator app = this.binder.app;
        app.checkDbVersion();
        if (this.property.property.getValue() == null) {
            app.removeConditionalProperty(this.property, this.request);
        } else {
            app.upsertRecord(this.property, this.request);
        }
    }
}
