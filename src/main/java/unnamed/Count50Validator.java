package unnamed;

// Reads the remotely set value of SettingsRegistry.count50Setting (default 50) from its config flag.
public final class Count50Validator implements SettingValidator {
    public static final Count50Validator INSTANCE = new Count50Validator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 50L);

    @Override
    public final Object getValue() {
        return (int) (long) flag.get();
    }
}
