package unnamed;

/** How soon an event is to be sent. */
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
