package unnamed;

// Reads the remotely set value of a setting SettingsRegistry registers without a field (default Boolean.TRUE) from its config flag.
public final class ExtraTrueFlagValidator implements SettingValidator {
    public static final ExtraTrueFlagValidator INSTANCE = new ExtraTrueFlagValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
