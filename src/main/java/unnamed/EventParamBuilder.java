/*
 * Chained setters of a MetricRecord that go through copyOnWrite and then static MetricRecord
 * calls.
 */
package unnamed;

// Builder of MetricRecord (an event parameter: name, string/long/double value, nested items).
public final class EventParamBuilder extends ProtoMessageBuilder {
    public EventParamBuilder(Object unused) {
        super(MetricRecord.getDefaultInstance());
    }

    public final EventParamBuilder setName(String name) {
        copyOnWrite();
        MetricRecord.setName((MetricRecord) this.message, name);
        return this;
    }

    /**
     * The string value lands in the field set by MetricRecord.setDescription.
     */
    public final EventParamBuilder setStringValue(String value) {
        copyOnWrite();
        MetricRecord.setDescription((MetricRecord) this.message, value);
        return this;
    }

    /**
     * The long value lands in the field set by MetricRecord.setTimestamp.
     */
    public final EventParamBuilder setLongValue(long value) {
        copyOnWrite();
        MetricRecord.setTimestamp((MetricRecord) this.message, value);
        return this;
    }

    // the name some callers give setLongValue
    public final EventParamBuilder setIntValue(long value) {
        // Delegates, so it also calls copyOnWrite and writes the same field.
        return setLongValue(value);
    }
}
