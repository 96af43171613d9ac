package unnamed;

// Builder of ConfigEntry.
public final class EventBatch extends ProtoMessageBuilder {
    public EventBatch(Object unused) {
        super(ConfigEntry.getDefaultInstance());
    }
}
