package unnamed;

// Reads the remotely set value of SettingsRegistry.trueFlagISetting (default Boolean.TRUE) from its config flag.
public final class TrueFlagIValidator implements SettingValidator {
    public static final TrueFlagIValidator INSTANCE = new TrueFlagIValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
