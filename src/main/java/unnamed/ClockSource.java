package unnamed;

/** datatransport's store of events waiting to be sent. */
public interface ClockSource {
}
