/*
 * Supplies the current value of the feature flags held by the shared value supplier's delegate.
 */
package unnamed;

public final class ServiceSupplier implements SettingValidator {
  public static final ServiceSupplier INSTANCE = new ServiceSupplier();

  @Override
  public final Object getValue() {
    Setting setting = SettingsRegistry.shortTimeoutSetting;
    return ((FeatureFlags)ValueSupplier.INSTANCE.delegate.get()).value();
  }
}
