package unnamed;

// Reads the remotely set value of SettingsRegistry.limit100000BSetting (default 100000) from its config flag.
public final class Limit100000BValidator implements SettingValidator {
    public static final Limit100000BValidator INSTANCE = new Limit100000BValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 100000L);

    @Override
    public final Object getValue() {
        return (int) (long) flag.get();
    }
}
