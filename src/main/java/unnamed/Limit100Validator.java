package unnamed;

// Reads the remotely set value of SettingsRegistry.limit100Setting (default 100) from its config flag.
public final class Limit100Validator implements SettingValidator {
    public static final Limit100Validator INSTANCE = new Limit100Validator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 100L);

    @Override
    public final Object getValue() {
        return (int) (long) flag.get();
    }
}
