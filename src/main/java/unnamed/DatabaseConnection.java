package unnamed;

// A stopwatch on the device clock: startTime is the elapsed-realtime mark it was last started at, 0 when cleared.
// The measurement database (DatabaseOpenHelper) marks a failed open with it and backs off for an hour;
// MeasurementServiceConnection marks its start with it.
public final class DatabaseConnection {
    public final Clock clock;
    public long startTime;

    public DatabaseConnection(Clock clock) {
        this.clock = clock;
    }
}
