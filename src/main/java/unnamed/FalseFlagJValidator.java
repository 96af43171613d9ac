package unnamed;

// Reads the remotely set value of SettingsRegistry.falseFlagJSetting (default Boolean.FALSE) from its config flag.
public final class FalseFlagJValidator implements SettingValidator {
    public static final FalseFlagJValidator INSTANCE = new FalseFlagJValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
