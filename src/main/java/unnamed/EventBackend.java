package unnamed;

/** The registry of backends that datatransport's scheduler sends to. */
public interface EventBackend {
}
