/*
 * Yields ShiftsManager instances from ManagerModule.provideShiftsManager, given a RetrofitService
 * and an AppPersistence. get() passes the stored module and providers to the static
 * provideInstance, which resolves them and calls proxyProvideShiftsManager. There the module is
 * invoked, and a null return raises a NullPointerException with the message shown. Because no
 * result is kept, each get() resolves both providers and calls the module again.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.ShiftsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideShiftsManagerFactory implements Factory<ShiftsManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  /**
   * Named differently from appPersistenceProvider in the dashboard and position factories, but of
   * the same AppPersistence provider type.
   */
  private final Provider<AppPersistence> persistenceProvider;

  public ManagerModule_ProvideShiftsManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public ShiftsManager get() {
    return provideInstance(module, retrofitServiceProvider, persistenceProvider);
  }

  public static ShiftsManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    // The service is resolved before the persistence; an exception from either stops the call
    // before the module is reached.
    return proxyProvideShiftsManager(module, retrofitServiceProvider.get(), persistenceProvider.get());
  }

  public static ManagerModule_ProvideShiftsManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    return new ManagerModule_ProvideShiftsManagerFactory(module, retrofitServiceProvider, persistenceProvider);
  }

  public static ShiftsManager proxyProvideShiftsManager(ManagerModule instance,
      RetrofitService retrofitService, AppPersistence persistence) {
    // Arguments keep the module method's order, service then persistence, and a null return throws
    // with the message below.
    return Preconditions.checkNotNull(instance.provideShiftsManager(retrofitService, persistence), "Cannot return null from a non-@Nullable @Provides method");
  }
}
