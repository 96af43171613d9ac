/*
 * Builds a new DefaultService on every get() call, taking its five dependencies from separate
 * InstanceProviders in the order executor, event backend, settings, clock and storage guard. No
 * instance is kept here, so each call constructs a fresh service.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceFactory implements InstanceProvider {
   public final InstanceProvider<Executor> executorProvider;
   public final InstanceProvider<EventBackend> eventProvider;
   public final InstanceProvider<SettingsStore> settingsProvider;
   public final InstanceProvider<ClockSource> clockProvider;
   public final InstanceProvider<StorageGuard> storageProvider;

   public ServiceFactory(InstanceProvider<Executor> executorProvider, InstanceProvider<EventBackend> eventProvider, InstanceProvider<SettingsStore> settingsProvider, InstanceProvider<ClockSource> clockProvider, InstanceProvider<StorageGuard> storageProvider) {
      this.executorProvider = executorProvider;
      this.eventProvider = eventProvider;
      this.settingsProvider = settingsProvider;
      this.clockProvider = clockProvider;
      this.storageProvider = storageProvider;
   }

   @Override
   public final Object get() {
      // Arguments are evaluated left to right, so if any provider throws, the later providers are
      // not asked and no service is built.
      return new DefaultService(this.executorProvider.get(), this.eventProvider.get(), this.settingsProvider.get(), this.clockProvider.get(), this.storageProvider.get());
   }
}
