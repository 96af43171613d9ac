package unnamed;

// Reads the remotely set value of a setting SettingsRegistry registers without a field (default Boolean.TRUE) from its config flag.
public final class ExtraTrueFlagBValidator implements SettingValidator {
    public static final ExtraTrueFlagBValidator INSTANCE = new ExtraTrueFlagBValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
