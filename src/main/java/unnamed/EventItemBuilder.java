package unnamed;

// Builder of SpanRecord.
public final class EventItemBuilder extends ProtoMessageBuilder {
    public EventItemBuilder(Object unused) {
        super(SpanRecord.getDefaultInstance());
    }
}
