/*
 * Supplies a setting as an int by narrowing the long held by LongSettingHolder; values outside int
 * range wrap around.
 */
package unnamed;

public final class IntValueSupplier implements SettingValidator {
    public static final IntValueSupplier INSTANCE = new IntValueSupplier();

    @Override
    public final Object getValue() {
        Setting setting = SettingsRegistry.shortTimeoutSetting;
        return (int) LongSettingHolder.INSTANCE.get().getLongValue();
    }
}
