package unnamed;

// Reads the remotely set value of SettingsRegistry.trueFlagBSetting (default Boolean.TRUE) from its config flag.
public final class TrueFlagBValidator implements SettingValidator {
    public static final TrueFlagBValidator INSTANCE = new TrueFlagBValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
