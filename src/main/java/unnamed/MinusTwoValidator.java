package unnamed;

// Reads the remotely set value of SettingsRegistry.minusTwoSetting (default -2) from its config flag.
public final class MinusTwoValidator implements SettingValidator {
    public static final MinusTwoValidator INSTANCE = new MinusTwoValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -2L);

    @Override
    public final Object getValue() {
        return (int) (long) flag.get();
    }
}
