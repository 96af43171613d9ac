package unnamed;

// Helper the measurement front end (EventDispatcher2) keeps for the core it serves.
public final class EventHelper {
    public final AnalyticsCore core;

    public EventHelper(AnalyticsCore core) {
        Preconditions.checkNotNull(core);
        this.core = core;
    }
}
