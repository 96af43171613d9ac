package unnamed;

// Reads the remotely set value of SettingsRegistry.trueFlagKSetting (default Boolean.TRUE) from its config flag.
public final class TrueFlagKValidator implements SettingValidator {
    public static final TrueFlagKValidator INSTANCE = new TrueFlagKValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
