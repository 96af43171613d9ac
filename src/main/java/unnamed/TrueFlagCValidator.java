package unnamed;

// Reads the remotely set value of SettingsRegistry.trueFlagCSetting (default Boolean.TRUE) from its config flag.
public final class TrueFlagCValidator implements SettingValidator {
    public static final TrueFlagCValidator INSTANCE = new TrueFlagCValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
