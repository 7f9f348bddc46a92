/*
 * Returns LocationManager instances made by ManagerModule.provideLocationManager from a
 * DatabaseManager and a RetrofitService supplied by providers. get() delegates to the static
 * provideInstance, which resolves both and calls proxyProvideLocationManager. That method runs the
 * module and throws NullPointerException with a fixed message if it returns null. No instance is
 * kept, so every get() goes through the module again; the SalesManager factory depends on a
 * provider of this same type.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  /**
   * Not null-checked; a null module fails only at the module call, after both providers have run.
   */
  private final ManagerModule module;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public ManagerModule_ProvideLocationManagerFactory(ManagerModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public LocationManager get() {
    return provideInstance(module, databaseManagerProvider, retrofitServiceProvider);
  }

  public static LocationManager provideInstance(ManagerModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    // The database is resolved first, then the service; the module takes them the other way round.
    // If either provider throws, the module method is not reached.
    return proxyProvideLocationManager(module, databaseManagerProvider.get(), retrofitServiceProvider.get());
  }

  public static ManagerModule_ProvideLocationManagerFactory create(ManagerModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new ManagerModule_ProvideLocationManagerFactory(module, databaseManagerProvider, retrofitServiceProvider);
  }

  /**
   * Parameters arrive database first, but provideLocationManager receives retrofitService first,
   * and any change to either signature must keep this mapping.
   */
  public static LocationManager proxyProvideLocationManager(ManagerModule instance,
      DatabaseManager databaseManager, RetrofitService retrofitService) {
    return Preconditions.checkNotNull(instance.provideLocationManager(retrofitService, databaseManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
