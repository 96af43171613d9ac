package unnamed;

// Reads the remotely set value of SettingsRegistry.limit1000Setting (default 1000) from its config flag.
public final class Limit1000Validator implements SettingValidator {
    public static final Limit1000Validator INSTANCE = new Limit1000Validator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1000L);

    @Override
    public final Object getValue() {
        return (int) (long) flag.get();
    }
}
