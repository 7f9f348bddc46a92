/*
 * Supplies an AvailabilityManager from ManagerModule.provideAvailabilityManager, whose only
 * dependency is a RetrofitService held as a Provider. The provider is called only when get() runs,
 * never in the constructor or in create. Because the factory keeps no result, each get() resolves
 * the provider and calls the module method again.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.AvailabilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideAvailabilityManagerFactory implements Factory<AvailabilityManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public ManagerModule_ProvideAvailabilityManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public AvailabilityManager get() {
    return provideInstance(module, retrofitServiceProvider);
  }

  public static AvailabilityManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider) {
    return proxyProvideAvailabilityManager(module, retrofitServiceProvider.get());
  }

  public static ManagerModule_ProvideAvailabilityManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new ManagerModule_ProvideAvailabilityManagerFactory(module, retrofitServiceProvider);
  }

  public static AvailabilityManager proxyProvideAvailabilityManager(ManagerModule instance,
      RetrofitService retrofitService) {
    // A null from the module method throws NullPointerException with this message, so callers of
    // get() never receive null.
    return Preconditions.checkNotNull(instance.provideAvailabilityManager(retrofitService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
