package unnamed;

// Handle on the object that serves measurement calls (the front door's ModuleLoader, or the core that makes it).
public final class EventHandler {
    public final Object loader;

    public EventHandler(Object loader) {
        this.loader = loader;
    }
}
