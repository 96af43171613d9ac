/*
 * Asks the remote measurement module for the conditional user properties matching origin and name,
 * with the answer going to callback; if the task fails instead of executing, callback receives
 * null.
 */
package unnamed;

/** Task that asks the measurement service for conditional user properties. */
public final class GetConditionalUserPropertiesTask extends ModuleTask {

    public final BundleReceiver callback;
    public final String origin;
    public final String name;
    public final ModuleLoader service;

    public GetConditionalUserPropertiesTask(ModuleLoader service, String origin, String name, BundleReceiver callback) {
        super(service, true);
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        MeasurementService service = this.service.remoteModule;
        Preconditions.checkNotNull(service);
        service.getConditionalUserProperties(origin, name, callback);
    }

    @Override
    public final void fail() {
        callback.onResult(null);
    }
}
