package unnamed;

/** The record {@link FieldEncoder} writes: its one field, {@link #value}, goes out as field 1. */
public final class EventRecord {
    public final Object value;

    public EventRecord(Object value) {
        this.value = value;
    }
}
