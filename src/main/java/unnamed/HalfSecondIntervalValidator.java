package unnamed;

// Reads the remotely set value of SettingsRegistry.halfSecondIntervalSetting (default 500L) from its config flag.
public final class HalfSecondIntervalValidator implements SettingValidator {
    public static final HalfSecondIntervalValidator INSTANCE = new HalfSecondIntervalValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 500L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
