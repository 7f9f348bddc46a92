/*
 * Produces ClairManager objects by calling ManagerModule.provideClairManager with the
 * RetrofitService drawn from a single provider. The proxy's null check turns a null result into a
 * NullPointerException.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.ClairManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideClairManagerFactory implements Factory {
  public final ManagerModule module;

  public final Provider<RetrofitService> serviceProvider;

  public ProvideClairManagerFactory(ManagerModule module, Provider<RetrofitService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  /**
   * A new ClairManager is built on every call, because the module method keeps nothing between
   * calls.
   */
  @Override
  public ClairManager get() {
    return proxyProvideClairManager(module, serviceProvider.get());
  }

  public static ProvideClairManagerFactory create(ManagerModule module,
      Provider<RetrofitService> serviceProvider) {
    return new ProvideClairManagerFactory(module, serviceProvider);
  }

  public static ClairManager proxyProvideClairManager(ManagerModule instance,
      RetrofitService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideClairManager(service));
  }
}
