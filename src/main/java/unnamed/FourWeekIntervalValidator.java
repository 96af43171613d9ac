package unnamed;

// Reads the remotely set value of SettingsRegistry.fourWeekIntervalSetting (default 2419200000L) from its config flag.
public final class FourWeekIntervalValidator implements SettingValidator {
    public static final FourWeekIntervalValidator INSTANCE = new FourWeekIntervalValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 2419200000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
