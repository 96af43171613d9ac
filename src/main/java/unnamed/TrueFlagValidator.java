package unnamed;

// Reads the remotely set value of SettingsRegistry.trueFlagSetting (default Boolean.TRUE) from its config flag.
public final class TrueFlagValidator implements SettingValidator {
    public static final TrueFlagValidator INSTANCE = new TrueFlagValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
