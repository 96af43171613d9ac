package unnamed;

// Reads the remotely set value of SettingsRegistry.falseFlagGSetting (default Boolean.FALSE) from its config flag.
public final class FalseFlagGValidator implements SettingValidator {
    public static final FalseFlagGValidator INSTANCE = new FalseFlagGValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
