package unnamed;

// Reads the remotely set value of SettingsRegistry.trueFlagDSetting (default Boolean.TRUE) from its config flag.
public final class TrueFlagDValidator implements SettingValidator {
    public static final TrueFlagDValidator INSTANCE = new TrueFlagDValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
