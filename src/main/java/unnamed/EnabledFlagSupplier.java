/*
 * Supplies the enabled flag, read fresh from the shared flag provider on each getValue call.
 */
package unnamed;

public final class EnabledFlagSupplier implements SettingValidator {
  public static final EnabledFlagSupplier INSTANCE = new EnabledFlagSupplier();

  @Override
  public final Object getValue() {
    Setting setting = SettingsRegistry.shortTimeoutSetting;
    return FlagProvider.INSTANCE.get().enabledFlag();
  }
}
