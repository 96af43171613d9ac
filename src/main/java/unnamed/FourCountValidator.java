package unnamed;

// Reads the remotely set value of SettingsRegistry.fourCountSetting (default 4) from its config flag.
public final class FourCountValidator implements SettingValidator {
    public static final FourCountValidator INSTANCE = new FourCountValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 4L);

    @Override
    public final Object getValue() {
        return (int) (long) flag.get();
    }
}
