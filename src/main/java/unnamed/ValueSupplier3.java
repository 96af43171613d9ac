/*
 * Singleton supplier that returns the current value from ValueSettingHolder's instance unchanged,
 * with no conversion.
 */
package unnamed;

public final class ValueSupplier3 implements SettingValidator {
    public static final ValueSupplier3 INSTANCE = new ValueSupplier3();

    @Override
    public final Object getValue() {
        Setting setting = SettingsRegistry.shortTimeoutSetting;
        return ValueSettingHolder.INSTANCE.get().getValue();
    }
}
