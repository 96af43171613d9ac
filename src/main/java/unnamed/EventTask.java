package unnamed;

// Sets a user property through the front door (as from the app, stamped with the task's time).
public final class EventTask extends ModuleTask {
    public final String origin;
    public final String name;
    public final Object value;

    public EventTask(ModuleLoader loader, String origin, String name, Object value) {
        super(loader, true);
        this.origin = origin;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void execute() {
        MeasurementService service = this.loader.remoteModule;
        Preconditions.checkNotNull(service);
        service.setUserProperty(this.origin, this.name, new ObjectWrapper<>(this.value), true, this.timestamp);
    }
}
