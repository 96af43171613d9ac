package unnamed;

// Reads the remotely set value of SettingsRegistry.fifteenSecondSetting (default 15000L) from its config flag.
public final class FifteenSecondValidator implements SettingValidator {
    public static final FifteenSecondValidator INSTANCE = new FifteenSecondValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 15000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
