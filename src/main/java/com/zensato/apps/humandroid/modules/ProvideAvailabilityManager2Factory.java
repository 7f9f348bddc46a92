package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.AvailabilityManager2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AvailabilityManager2, which needs only the service plus the module's application
 * context.
 */
public final class ProvideAvailabilityManager2Factory implements Factory {
  public final ManagerModule module;

  public final Provider<RetrofitService> serviceProvider;

  public ProvideAvailabilityManager2Factory(ManagerModule module, Provider<RetrofitService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AvailabilityManager2 get() {
    // Only one provider is queried, yet the module call still reads application, so that field
    // must be set.
    return proxyProvideAvailabilityManager2(module, serviceProvider.get());
  }

  public static ProvideAvailabilityManager2Factory create(ManagerModule module,
      Provider<RetrofitService> serviceProvider) {
    return new ProvideAvailabilityManager2Factory(module, serviceProvider);
  }

  public static AvailabilityManager2 proxyProvideAvailabilityManager2(ManagerModule instance,
      RetrofitService service) {
    // The module's result goes through Preconditions.d before being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAvailabilityManager2(service));
  }
}
