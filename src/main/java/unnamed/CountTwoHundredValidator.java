package unnamed;

// Reads the remotely set value of SettingsRegistry.countTwoHundredSetting (default 203600) from its config flag.
public final class CountTwoHundredValidator implements SettingValidator {
    public static final CountTwoHundredValidator INSTANCE = new CountTwoHundredValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 203600L);

    @Override
    public final Object getValue() {
        return (int) (long) flag.get();
    }
}
