package unnamed;

// Reads the remotely set value of SettingsRegistry.trueFlagLSetting (default Boolean.TRUE) from its config flag.
public final class TrueFlagLValidator implements SettingValidator {
    public static final TrueFlagLValidator INSTANCE = new TrueFlagLValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
