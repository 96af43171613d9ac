package unnamed;

// Builder of ConfigMessage3.
public final class EventSetBuilder extends ProtoMessageBuilder {
    public EventSetBuilder(Object unused) {
        super(ConfigMessage3.getDefaultInstance());
    }
}
