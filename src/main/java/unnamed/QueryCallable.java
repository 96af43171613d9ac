package unnamed;

import java.util.concurrent.Callable;

// Reads an app's stored properties for AppServiceBinder on the worker, filtered by origin and name prefix:
// kind 0 the user properties (UserAttribute), kind 1 the conditional user properties.
public final class QueryCallable implements Callable {
    public final AppServiceBinder binder;
    public final String appId;
    public final String origin;
    public final String name;
    public final int kind;

    public QueryCallable(AppServiceBinder binder, String appId, String origin, String name, int kind) {
        this.binder = binder;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        AppCoordinator app = this.binder.app;
        app.checkDbVersion();
        if (this.kind == 0) {
            return app.getDatabase().loadItems(this.appId, this.origin, this.name);
        }
        return app.getDatabase().queryRecordsByKey(this.appId, this.origin, this.name);
    }
}
