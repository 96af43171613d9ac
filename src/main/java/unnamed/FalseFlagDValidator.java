package unnamed;

// Reads the remotely set value of SettingsRegistry.falseFlagDSetting (default Boolean.FALSE) from its config flag.
public final class FalseFlagDValidator implements SettingValidator {
    public static final FalseFlagDValidator INSTANCE = new FalseFlagDValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
