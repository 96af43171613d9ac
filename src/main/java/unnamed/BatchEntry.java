package unnamed;

// One record of a Play services API call in a telemetry batch (BatchRecord).
public final class BatchEntry {
}
