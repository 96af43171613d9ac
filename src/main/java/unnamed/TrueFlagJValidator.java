package unnamed;

// Reads the remotely set value of SettingsRegistry.trueFlagJSetting (default Boolean.TRUE) from its config flag.
public final class TrueFlagJValidator implements SettingValidator {
    public static final TrueFlagJValidator INSTANCE = new TrueFlagJValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
