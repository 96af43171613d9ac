package unnamed;

// Reads the remotely set value of SettingsRegistry.dailyHourlyIntervalSetting (default 86400000L) from its config flag.
public final class DailyHourlyIntervalValidator implements SettingValidator {
    public static final DailyHourlyIntervalValidator INSTANCE = new DailyHourlyIntervalValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 86400000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
