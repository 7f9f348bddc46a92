/*
 * Produces a DTRManager by calling ManagerModule.provideTDRManager with a DatabaseManager, a
 * RetrofitService and a ShiftsManager taken from three providers. get() forwards to the static
 * provideInstance, which pulls one value from each provider and passes them to
 * proxyProvideTDRManager. That method calls the module and rejects a null result. The factory
 * caches nothing, so every get() resolves all three providers and calls the module method again;
 * any reuse of instances depends on how those providers behave.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.DTRManager;
import com.zensato.app.core.manager.ShiftsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideTDRManagerFactory
    implements Factory<DTRManager> {
  private final ManagerModule module;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<ShiftsManager> shiftsManagerProvider;

  /**
   * Keeps the three providers unresolved, so building this factory does not ask for a
   * ShiftsManager or any other dependency; that happens only when get() runs.
   */
  public ManagerModule_ProvideTDRManagerFactory(ManagerModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<ShiftsManager> shiftsManagerProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.shiftsManagerProvider = shiftsManagerProvider;
  }

  @Override
  public DTRManager get() {
    return provideInstance(module, databaseManagerProvider, retrofitServiceProvider, shiftsManagerProvider);
  }

  public static DTRManager provideInstance(ManagerModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<ShiftsManager> shiftsManagerProvider) {
    // All three providers are asked on every call: DatabaseManager first, then RetrofitService,
    // then ShiftsManager. This matches the parameter order of provideTDRManager, which differs
    // from the factories that take RetrofitService first.
    return proxyProvideTDRManager(module, databaseManagerProvider.get(), retrofitServiceProvider.get(), shiftsManagerProvider.get());
  }

  public static ManagerModule_ProvideTDRManagerFactory create(ManagerModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<ShiftsManager> shiftsManagerProvider) {
    return new ManagerModule_ProvideTDRManagerFactory(module, databaseManagerProvider, retrofitServiceProvider, shiftsManagerProvider);
  }

  /**
   * Takes already-resolved dependencies, so a caller holding instances rather than providers can
   * skip provideInstance. A null from provideTDRManager becomes a NullPointerException with the
   * message below.
   */
  public static DTRManager proxyProvideTDRManager(ManagerModule instance,
      DatabaseManager databaseManager, RetrofitService retrofitService, ShiftsManager shiftsManager) {
    return Preconditions.checkNotNull(instance.provideTDRManager(databaseManager, retrofitService, shiftsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
