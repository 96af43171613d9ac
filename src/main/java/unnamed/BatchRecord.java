package unnamed;

import java.util.List;

// A batch of Play services call records (telemetry) under one version, which the API client manager gathers
// and hands to the BatchWriter.
public final class BatchRecord {
    public final int version;
    public List<BatchEntry> entries;

    public BatchRecord(int version, List<BatchEntry> entries) {
        this.version = version;
        this.entries = entries;
    }
}
