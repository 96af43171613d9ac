package unnamed;

public final class ServiceSupplier implements SettingValidator {
  public static final ServiceSupplier INSTANCE = new ServiceSupplier();

  @Override
  public final Object get() {
    Setting setting = SettingsRegistry.shortTimeoutSetting;
    return ((ServiceFlags)ServiceFlagSource.INSTANCE.supplier.get()).value();
  }
}
