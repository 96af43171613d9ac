package unnamed;

// Reads the remotely set value of SettingsRegistry.halfHourIntervalSetting (default 1800000L) from its config flag.
public final class HalfHourIntervalValidator implements SettingValidator {
    public static final HalfHourIntervalValidator INSTANCE = new HalfHourIntervalValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1800000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
