package unnamed;

// Reads the remotely set value of SettingsRegistry.fiveSecondSetting (default 5000L) from its config flag.
public final class FiveSecondValidator implements SettingValidator {
    public static final FiveSecondValidator INSTANCE = new FiveSecondValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 5000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
