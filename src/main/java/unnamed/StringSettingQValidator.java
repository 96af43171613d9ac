package unnamed;

// Reads the remotely set value of SettingsRegistry.stringSettingQ (default a hidden string) from its config flag.
public final class StringSettingQValidator implements SettingValidator {
    public static final StringSettingQValidator INSTANCE = new StringSettingQValidator();
    public static final StringKey flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
