package unnamed;

/** A library whose use is reported in heartbeats; with none, nothing is recorded by flushPending. */
public interface HeartbeatTrigger {
}
