package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * Two unrelated records share this name: the record {@link FieldEncoder} writes (its one field, {@link #value},
 * goes out as field 1), and an event as the measurement's event script sees it (name, time and parameters;
 * ProtoConverter.toUserEvent turns it back into EventData).
 */
public final class EventRecord {
    public final Object value;
    public final String name;
    public final long timestamp;
    public final Map<String, Object> params;

    public EventRecord(Object value) {
        this.value = value;
        this.name = null;
        this.timestamp = 0L;
        this.params = null;
    }

    public EventRecord(String name, long timestamp, Map<String, Object> params) {
        this.value = null;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventRecord)) {
            return false;
        }
        EventRecord record = (EventRecord) other;
        return this.timestamp == record.timestamp && Objects.equals(this.value, record.value)
                && Objects.equals(this.name, record.name) && Objects.equals(this.params, record.params);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.value, this.name, this.timestamp, this.params);
    }
}
