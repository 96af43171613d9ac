package unnamed;

// Reads the remotely set value of SettingsRegistry.limit65536Setting (default 65536) from its config flag.
public final class Limit65536Validator implements SettingValidator {
    public static final Limit65536Validator INSTANCE = new Limit65536Validator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 65536L);

    @Override
    public final Object getValue() {
        return (int) (long) flag.get();
    }
}
