package unnamed;

// Reads the remotely set value of SettingsRegistry.trueFlagGSetting (default Boolean.TRUE) from its config flag.
public final class TrueFlagGValidator implements SettingValidator {
    public static final TrueFlagGValidator INSTANCE = new TrueFlagGValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
