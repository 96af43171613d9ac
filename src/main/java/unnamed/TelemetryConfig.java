package unnamed;

// Play services' telemetry settings holder: one per process, which the API client manager asks for before it
// sends call records.
public final class TelemetryConfig {
    public static TelemetryConfig instance;

    public static synchronized TelemetryConfig getInstance() {
        if (instance == null) {
            instance = new TelemetryConfig();
        }
        return instance;
    }
}
