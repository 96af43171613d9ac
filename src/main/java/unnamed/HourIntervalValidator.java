package unnamed;

// Reads the remotely set value of SettingsRegistry.hourIntervalSetting (default 3600000L) from its config flag.
public final class HourIntervalValidator implements SettingValidator {
    public static final HourIntervalValidator INSTANCE = new HourIntervalValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 3600000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
