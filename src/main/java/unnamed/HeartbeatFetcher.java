package unnamed;

/** Gives the heartbeats stored so far, as one header value, in a task. */
public interface HeartbeatFetcher {
    PendingResult<String> fetchId();
}
