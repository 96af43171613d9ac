package unnamed;

// Reads the remotely set value of SettingsRegistry.falseFlagFSetting (default Boolean.FALSE) from its config flag.
public final class FalseFlagFValidator implements SettingValidator {
    public static final FalseFlagFValidator INSTANCE = new FalseFlagFValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
