/*
 * Dagger factory for PushTokenManager that keeps ManagerModule and one RetrofitService provider.
 * Each get() pulls the service and passes it to the module through the static helper, and that
 * helper rejects a null result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.PushTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PushTokenManager from ManagerModule; each get() asks the module for a new one.
 */
public final class ManagerModule_ProvidePushTokenManagerFactory implements Factory<PushTokenManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> serviceProvider;

  public ManagerModule_ProvidePushTokenManagerFactory(ManagerModule module,
      Provider<RetrofitService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PushTokenManager get() {
    // The service is not held between calls; each get() reads it from its provider again.
    return providePushTokenManager(module, serviceProvider.get());
  }

  public static ManagerModule_ProvidePushTokenManagerFactory create(ManagerModule module,
      Provider<RetrofitService> serviceProvider) {
    return new ManagerModule_ProvidePushTokenManagerFactory(module, serviceProvider);
  }

  public static PushTokenManager providePushTokenManager(ManagerModule instance,
      RetrofitService service) {
    // A null from the module method ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePushTokenManager(service));
  }
}
