package unnamed;

// Builder of ConfigMessage.
public final class ConfigMessageBuilder extends ProtoMessageBuilder {
    public ConfigMessageBuilder(Object unused) {
        super(ConfigMessage.getDefaultInstance());
    }
}
