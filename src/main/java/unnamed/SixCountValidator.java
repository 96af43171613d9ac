package unnamed;

// Reads the remotely set value of SettingsRegistry.sixCountSetting (default 6) from its config flag.
public final class SixCountValidator implements SettingValidator {
    public static final SixCountValidator INSTANCE = new SixCountValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 6L);

    @Override
    public final Object getValue() {
        return (int) (long) flag.get();
    }
}
