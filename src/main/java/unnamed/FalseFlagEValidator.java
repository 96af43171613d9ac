package unnamed;

// Reads the remotely set value of SettingsRegistry.falseFlagESetting (default Boolean.FALSE) from its config flag.
public final class FalseFlagEValidator implements SettingValidator {
    public static final FalseFlagEValidator INSTANCE = new FalseFlagEValidator();
    public static final FlagValue<Boolean> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
