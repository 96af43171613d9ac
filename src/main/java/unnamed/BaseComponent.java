package unnamed;

/** A measurement component the core builds on its worker thread once it starts (app info, store, service connection, ...). */
public abstract class BaseComponent extends BaseController {
    public BaseComponent(AnalyticsCore core) {
        super(core);
    }
}
