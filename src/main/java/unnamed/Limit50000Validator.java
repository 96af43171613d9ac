package unnamed;

// Reads the remotely set value of SettingsRegistry.limit50000Setting (default 50000) from its config flag.
public final class Limit50000Validator implements SettingValidator {
    public static final Limit50000Validator INSTANCE = new Limit50000Validator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 50000L);

    @Override
    public final Object getValue() {
        return (int) (long) flag.get();
    }
}
