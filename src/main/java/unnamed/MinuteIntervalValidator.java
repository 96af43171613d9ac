package unnamed;

// Reads the remotely set value of SettingsRegistry.minuteIntervalSetting (default 60000L) from its config flag.
public final class MinuteIntervalValidator implements SettingValidator {
    public static final MinuteIntervalValidator INSTANCE = new MinuteIntervalValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 60000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
