package unnamed;

/** Records today's heartbeat for the whole app when none has been recorded today. */
public interface HeartbeatSource {
    enum Result {
        NONE,
        STORED
    }

    Result runHeartbeat();
}
