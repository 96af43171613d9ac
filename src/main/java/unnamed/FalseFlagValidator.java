package unnamed;

// Reads the remotely set value of SettingsRegistry.falseFlagSetting (default Boolean.FALSE) from its config flag.
public final class FalseFlagValidator implements SettingValidator {
    public static final FalseFlagValidator INSTANCE = new FalseFlagValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
