package unnamed;

// Reads the remotely set value of SettingsRegistry.hourIntervalBSetting (default 3600000L) from its config flag.
public final class HourIntervalBValidator implements SettingValidator {
    public static final HourIntervalBValidator INSTANCE = new HourIntervalBValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 3600000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
