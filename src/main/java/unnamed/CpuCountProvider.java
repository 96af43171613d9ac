/*
 * Singleton SettingValidator whose getValue returns the count25 result of ValueSupplier2 narrowed
 * to a boxed int.
 */
package unnamed;

public final class CpuCountProvider
        implements
        SettingValidator {
    public static final CpuCountProvider INSTANCE =
            new CpuCountProvider();

    @Override
    public final Object getValue() {
        return (int) ValueSupplier2.INSTANCE.get().count25();
    }
}
