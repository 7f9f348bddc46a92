/*
 * Builds a StaffManager on demand by resolving a RetrofitService and an AppPersistence from their
 * providers and handing both to ManagerModule.provideStaffManager. get() delegates to the static
 * provideInstance, which resolves the providers and passes the values to proxyProvideStaffManager,
 * where the module result is null-checked. create is a static alternative to the constructor. The
 * class keeps no manager of its own, so each get() repeats the whole chain.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.StaffManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideStaffManagerFactory
    implements Factory<StaffManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<AppPersistence> appPersistenceProvider;

  /**
   * Stores the module and both providers as given; nothing is resolved until get() runs.
   */
  public ManagerModule_ProvideStaffManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> appPersistenceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.appPersistenceProvider = appPersistenceProvider;
  }

  @Override
  public StaffManager get() {
    return provideInstance(module, retrofitServiceProvider, appPersistenceProvider);
  }

  public static StaffManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> appPersistenceProvider) {
    return proxyProvideStaffManager(module, retrofitServiceProvider.get(), appPersistenceProvider.get());
  }

  public static ManagerModule_ProvideStaffManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> appPersistenceProvider) {
    return new ManagerModule_ProvideStaffManagerFactory(module, retrofitServiceProvider, appPersistenceProvider);
  }

  public static StaffManager proxyProvideStaffManager(ManagerModule instance,
      RetrofitService retrofitService, AppPersistence appPersistence) {
    // A null from the module method throws a NullPointerException carrying this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideStaffManager(retrofitService, appPersistence), "Cannot return null from a non-@Nullable @Provides method");
  }
}
