package unnamed;

// Reads the remotely set value of SettingsRegistry.secondIntervalSetting (default 1000L) from its config flag.
public final class SecondIntervalValidator implements SettingValidator {
    public static final SecondIntervalValidator INSTANCE = new SecondIntervalValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
