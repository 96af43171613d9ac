package unnamed;

public final class SessionInstanceIdProvider implements SettingValidator {
    public static final SessionInstanceIdProvider INSTANCE = new SessionInstanceIdProvider();

    @Override
    public final Object getValue() {
        // Touches the settings registry before the flag value is read.
        Setting setting = SettingsRegistry.shortTimeoutSetting;
        return FlagHolder.supplier.get().value();
    }
}
