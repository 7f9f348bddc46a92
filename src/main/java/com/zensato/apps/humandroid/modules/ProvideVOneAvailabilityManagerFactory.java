/*
 * Dagger factory for VOneAvailabilityManager from ManagerModule, with one RetrofitService provider
 * held in public fields. It implements Factory without a type argument, while get() still declares
 * VOneAvailabilityManager as its return type. The static proxy helper calls the module and checks
 * for null.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.VOneAvailabilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies VOneAvailabilityManager, which needs only the service plus the module's application
 * context.
 */
public final class ProvideVOneAvailabilityManagerFactory implements Factory {
  public final ManagerModule module;

  public final Provider<RetrofitService> serviceProvider;

  public ProvideVOneAvailabilityManagerFactory(ManagerModule module, Provider<RetrofitService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VOneAvailabilityManager get() {
    // The service is pulled from its provider on every call and is then passed on through the
    // static proxy helper.
    return proxyProvideVOneAvailabilityManager(module, serviceProvider.get());
  }

  public static ProvideVOneAvailabilityManagerFactory create(ManagerModule module,
      Provider<RetrofitService> serviceProvider) {
    return new ProvideVOneAvailabilityManagerFactory(module, serviceProvider);
  }

  public static VOneAvailabilityManager proxyProvideVOneAvailabilityManager(ManagerModule instance,
      RetrofitService service) {
    // A null from provideVOneAvailabilityManager ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVOneAvailabilityManager(service));
  }
}
