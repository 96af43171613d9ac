package unnamed;

// Reads the remotely set value of SettingsRegistry.count200Setting (default 200) from its config flag.
public final class Count200Validator implements SettingValidator {
    public static final Count200Validator INSTANCE = new Count200Validator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 200L);

    @Override
    public final Object getValue() {
        return (int) (long) flag.get();
    }
}
