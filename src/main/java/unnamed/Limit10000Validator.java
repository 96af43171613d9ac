package unnamed;

// Reads the remotely set value of SettingsRegistry.limit10000Setting (default 10000) from its config flag.
public final class Limit10000Validator implements SettingValidator {
    public static final Limit10000Validator INSTANCE = new Limit10000Validator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 10000L);

    @Override
    public final Object getValue() {
        return (int) (long) flag.get();
    }
}
