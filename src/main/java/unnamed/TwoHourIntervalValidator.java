package unnamed;

// Reads the remotely set value of SettingsRegistry.twoHourIntervalSetting (default 7200000L) from its config flag.
public final class TwoHourIntervalValidator implements SettingValidator {
    public static final TwoHourIntervalValidator INSTANCE = new TwoHourIntervalValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 7200000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
