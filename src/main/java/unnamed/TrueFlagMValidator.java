package unnamed;

// Reads the remotely set value of SettingsRegistry.trueFlagMSetting (default Boolean.TRUE) from its config flag.
public final class TrueFlagMValidator implements SettingValidator {
    public static final TrueFlagMValidator INSTANCE = new TrueFlagMValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
