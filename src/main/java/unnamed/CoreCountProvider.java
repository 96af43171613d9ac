/*
 * Singleton SettingValidator whose getValue narrows the long held by LongSettingHolder to a boxed
 * int.
 */
package unnamed;

public final class CoreCountProvider
        implements
        SettingValidator {
    public static final CoreCountProvider INSTANCE =
            new CoreCountProvider();

    @Override
    public final Object getValue() {
        return (int) LongSettingHolder.INSTANCE.get().getLongValue();
    }
}
