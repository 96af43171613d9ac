package unnamed;

// Reads the remotely set value of SettingsRegistry.dailyIntervalBSetting (default 86400000L) from its config flag.
public final class DailyIntervalBValidator implements SettingValidator {
    public static final DailyIntervalBValidator INSTANCE = new DailyIntervalBValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 86400000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
