package unnamed;

// Reads the remotely set value of SettingsRegistry.shortTimeoutBSetting (default 10000L) from its config flag.
public final class ShortTimeoutBDefaults implements SettingValidator {
    public static final ShortTimeoutBDefaults VALIDATOR = new ShortTimeoutBDefaults();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 10000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
