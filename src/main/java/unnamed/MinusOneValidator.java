package unnamed;

// Reads the remotely set value of SettingsRegistry.minusOneSetting (default -1L) from its config flag.
public final class MinusOneValidator implements SettingValidator {
    public static final MinusOneValidator INSTANCE = new MinusOneValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
