package unnamed;

// Reads the remotely set value of SettingsRegistry.falseFlagISetting (default Boolean.FALSE) from its config flag.
public final class FalseFlagIValidator implements SettingValidator {
    public static final FalseFlagIValidator INSTANCE = new FalseFlagIValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
