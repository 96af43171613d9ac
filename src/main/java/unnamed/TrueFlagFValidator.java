package unnamed;

// Reads the remotely set value of SettingsRegistry.trueFlagFSetting (default Boolean.TRUE) from its config flag.
public final class TrueFlagFValidator implements SettingValidator {
    public static final TrueFlagFValidator INSTANCE = new TrueFlagFValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
