/*
 * Supplies the shared flag provider's numeric flag cast to an int, read fresh on each getValue
 * call.
 */
package unnamed;

public final class IntConfigSupplier implements SettingValidator {
  public static final IntConfigSupplier INSTANCE = new IntConfigSupplier();

  @Override
  public final Object getValue() {
    Setting setting = SettingsRegistry.shortTimeoutSetting;
    return (int) FlagProvider.INSTANCE.get().numericFlag();
  }
}
