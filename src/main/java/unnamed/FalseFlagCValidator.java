package unnamed;

// Reads the remotely set value of SettingsRegistry.falseFlagCSetting (default Boolean.FALSE) from its config flag.
public final class FalseFlagCValidator implements SettingValidator {
    public static final FalseFlagCValidator INSTANCE = new FalseFlagCValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
