package unnamed;

// A call record to add to the API client manager's telemetry batch (message 18): sent at once when delayMs is
// 0, else gathered for delayMs into a batch of one version and at most maxEntries records.
public final class BatchRequest {
    public final BatchEntry entry;
    public final int version;
    public final long delayMs;
    public final int maxEntries;

    public BatchRequest(BatchEntry entry, int version, long delayMs, int maxEntries) {
        this.entry = entry;
        this.version = version;
        this.delayMs = delayMs;
        this.maxEntries = maxEntries;
    }
}
