package unnamed;

// Reads the remotely set value of SettingsRegistry.limit10Setting (default 10) from its config flag.
public final class Limit10Validator implements SettingValidator {
    public static final Limit10Validator INSTANCE = new Limit10Validator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 10L);

    @Override
    public final Object getValue() {
        return (int) (long) flag.get();
    }
}
