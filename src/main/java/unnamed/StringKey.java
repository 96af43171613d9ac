package unnamed;

// A remotely set flag holding a string (ConfigRegistry.registerString): its name and its default.
public final class StringKey extends FlagValue<String> {
    public StringKey(ConfigRegistry registry, String name, String defaultValue) {
        super(registry, name, defaultValue);
    }
}
