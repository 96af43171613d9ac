package unnamed;

// Reads the remotely set value of SettingsRegistry.stringSettingE (default a hidden string) from its config flag.
public final class StringSettingEValidator implements SettingValidator {
    public static final StringSettingEValidator INSTANCE = new StringSettingEValidator();
    public static final StringKey flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
