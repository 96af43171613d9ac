/*
 * Chained setters of a SpanRecord: each calls copyOnWrite, then the matching static SpanRecord
 * setter on this.message, and returns this.
 */
package unnamed;

// Builder of SpanRecord (a user property as a bundle carries it).
public final class EventItemBuilder extends ProtoMessageBuilder {
    /**
     * The argument is ignored; the builder always starts from SpanRecord's default instance.
     */
    public EventItemBuilder(Object unused) {
        super(SpanRecord.getDefaultInstance());
    }

    public final EventItemBuilder setSource(String name) {
        copyOnWrite();
        SpanRecord.setSource((SpanRecord) this.message, name);
        return this;
    }

    public final EventItemBuilder setStartTime(long timestamp) {
        copyOnWrite();
        SpanRecord.setStartTime((SpanRecord) this.message, timestamp);
        return this;
    }

    public final EventItemBuilder setEndTime(long value) {
        copyOnWrite();
        SpanRecord.setEndTime((SpanRecord) this.message, value);
        return this;
    }

    public final EventItemBuilder setTarget(String value) {
        copyOnWrite();
        SpanRecord.setTarget((SpanRecord) this.message, value);
        return this;
    }

    /**
     * The weight is a double, the only value this builder sets that is neither a string nor a
     * long.
     */
    public final EventItemBuilder setWeight(double value) {
        copyOnWrite();
        SpanRecord.setWeight((SpanRecord) this.message, value);
        return this;
    }
}
