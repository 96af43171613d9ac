package unnamed;

// Reads the remotely set value of SettingsRegistry.trueFlagESetting (default Boolean.TRUE) from its config flag.
public final class TrueFlagEValidator implements SettingValidator {
    public static final TrueFlagEValidator INSTANCE = new TrueFlagEValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
