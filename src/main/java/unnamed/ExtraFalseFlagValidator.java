package unnamed;

// Reads the remotely set value of a setting SettingsRegistry registers without a field (default Boolean.FALSE) from its config flag.
public final class ExtraFalseFlagValidator implements SettingValidator {
    public static final ExtraFalseFlagValidator INSTANCE = new ExtraFalseFlagValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
