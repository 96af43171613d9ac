package unnamed;

// Reads the remotely set value of SettingsRegistry.minusThreeSetting (default -3.0) from its config flag.
public final class MinusThreeValidator implements SettingValidator {
    public static final MinusThreeValidator INSTANCE = new MinusThreeValidator();
    public static final FlagValue<Double> flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -3.0);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
