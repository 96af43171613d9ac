package unnamed;

// Reads the remotely set value of SettingsRegistry.weekIntervalBSetting (default 604800000L) from its config flag.
public final class WeekIntervalBValidator implements SettingValidator {
    public static final WeekIntervalBValidator INSTANCE = new WeekIntervalBValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 604800000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
