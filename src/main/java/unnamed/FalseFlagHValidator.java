package unnamed;

// Reads the remotely set value of SettingsRegistry.falseFlagHSetting (default Boolean.FALSE) from its config flag.
public final class FalseFlagHValidator implements SettingValidator {
    public static final FalseFlagHValidator INSTANCE = new FalseFlagHValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
