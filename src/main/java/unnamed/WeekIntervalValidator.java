package unnamed;

// Reads the remotely set value of SettingsRegistry.weekIntervalSetting (default 604800000L) from its config flag.
public final class WeekIntervalValidator implements SettingValidator {
    public static final WeekIntervalValidator INSTANCE = new WeekIntervalValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 604800000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
