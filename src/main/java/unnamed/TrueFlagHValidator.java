package unnamed;

// Reads the remotely set value of SettingsRegistry.trueFlagHSetting (default Boolean.TRUE) from its config flag.
public final class TrueFlagHValidator implements SettingValidator {
    public static final TrueFlagHValidator INSTANCE = new TrueFlagHValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
