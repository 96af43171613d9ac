package unnamed;

import java.util.concurrent.Executor;

/** datatransport's scheduler: the executor, backends, work scheduler, event store and its guard it runs with. */
public final class DefaultService {
    public final Executor executor;
    public final EventBackend backendRegistry;
    public final SettingsStore workScheduler;
    public final ClockSource eventStore;
    public final StorageGuard guard;

    public DefaultService(Executor executor, EventBackend backendRegistry, SettingsStore workScheduler, ClockSource eventStore, StorageGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
