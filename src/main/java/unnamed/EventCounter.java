package unnamed;

// The stored aggregates of one event name of an app: how often it fired (in all, in the current bundle,
// in the current session), when it last fired and was last bundled, and its sampling state.
public final class EventCounter {
    public final String appId;
    public final String name;
    public final long lifetimeCount;
    public final long currentCount;
    public final long sessionCount;
    public final long lastFiredTime;
    public final long lastBundledTime;
    public final Long lastBundledDay;
    public final Long lastSampledId;
    public final Long sampleRate;
    public final Boolean marked;

    public EventCounter(String appId, String name, long lifetimeCount, long currentCount, long sessionCount,
            long lastFiredTime, long lastBundledTime, Long lastBundledDay, Long lastSampledId, Long sampleRate,
            Boolean marked) {
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(name);
        Preconditions.checkArgument(lifetimeCount >= 0L);
        Preconditions.checkArgument(currentCount >= 0L);
        Preconditions.checkArgument(sessionCount >= 0L);
        Preconditions.checkArgument(lastBundledTime >= 0L);
        this.appId = appId;
        this.name = name;
        this.lifetimeCount = lifetimeCount;
        this.currentCount = currentCount;
        this.sessionCount = sessionCount;
        this.lastFiredTime = lastFiredTime;
        this.lastBundledTime = lastBundledTime;
        this.lastBundledDay = lastBundledDay;
        this.lastSampledId = lastSampledId;
        this.sampleRate = sampleRate;
        this.marked = marked;
    }

    // The event fired once more at the given time: every count goes up by one.
    public final EventCounter withTimestamp(long firedTime) {
        return new EventCounter(this.appId, this.name, this.lifetimeCount + 1L, this.currentCount + 1L,
                this.sessionCount + 1L, firedTime, this.lastBundledTime, this.lastBundledDay, this.lastSampledId,
                this.sampleRate, this.marked);
    }

    // The event was bundled at the given time on the given day.
    public final EventCounter withTimestamps(long bundledTime, long bundledDay) {
        return new EventCounter(this.appId, this.name, this.lifetimeCount, this.currentCount, this.sessionCount,
                this.lastFiredTime, bundledTime, Long.valueOf(bundledDay), this.lastSampledId, this.sampleRate,
                this.marked);
    }

    // New sampling state; a mark of false is kept as none (the store keeps only a set mark).
    public final EventCounter withSampleState(Long sampledId, Long rate, Boolean mark) {
        return new EventCounter(this.appId, this.name, this.lifetimeCount, this.currentCount, this.sessionCount,
                this.lastFiredTime, this.lastBundledTime, this.lastBundledDay, sampledId, rate,
                (mark == null || mark.booleanValue()) ? mark : null);
    }
}
