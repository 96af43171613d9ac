package unnamed;

import android.os.Bundle;

// Logs an event through the front door (as from the app, stamped with the task's time).
public final class BundleEventTask extends ModuleTask {
    public final String origin;
    public final String name;
    public final Bundle params;

    public BundleEventTask(ModuleLoader loader, String origin, String name, Bundle params) {
        super(loader, true);
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public final void execute() {
        MeasurementService service = this.loader.remoteModule;
        Preconditions.checkNotNull(service);
        service.logEvent(this.origin, this.name, this.params, true, true, this.timestamp);
    }
}
