package unnamed;

// Reads the remotely set value of SettingsRegistry.limit100000Setting (default 100000) from its config flag.
public final class Limit100000Validator implements SettingValidator {
    public static final Limit100000Validator INSTANCE = new Limit100000Validator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 100000L);

    @Override
    public final Object getValue() {
        return (int) (long) flag.get();
    }
}
