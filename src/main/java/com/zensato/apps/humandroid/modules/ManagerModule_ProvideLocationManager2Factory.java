/*
 * Dagger factory that builds a LocationManager2 by asking ManagerModule, with a DatabaseManager, a
 * RetrofitService and a PerformanceTracker as inputs. The constructor and create only store the
 * module and the three providers, so no dependency is resolved while the object graph is being
 * wired. Resolution happens in get(), which pulls one value from each provider and passes them
 * through the static provideLocationManager2 helper. That helper can also be called directly with
 * ready instances.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.app.core.performance.PerformanceTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LocationManager2 from ManagerModule; each get() asks the module for a new one.
 */
public final class ManagerModule_ProvideLocationManager2Factory implements Factory<LocationManager2> {
  private final ManagerModule module;

  private final Provider<DatabaseManager> databaseProvider;

  private final Provider<RetrofitService> serviceProvider;

  private final Provider<PerformanceTracker> performanceProvider;

  public ManagerModule_ProvideLocationManager2Factory(ManagerModule module,
      Provider<DatabaseManager> databaseProvider, Provider<RetrofitService> serviceProvider,
      Provider<PerformanceTracker> performanceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.serviceProvider = serviceProvider;
    this.performanceProvider = performanceProvider;
  }

  @Override
  public LocationManager2 get() {
    // Every call asks all three providers again, in the module method's parameter order: database,
    // service, tracker.
    return provideLocationManager2(module, databaseProvider.get(), serviceProvider.get(), performanceProvider.get());
  }

  public static ManagerModule_ProvideLocationManager2Factory create(ManagerModule module,
      Provider<DatabaseManager> databaseProvider, Provider<RetrofitService> serviceProvider,
      Provider<PerformanceTracker> performanceProvider) {
    return new ManagerModule_ProvideLocationManager2Factory(module, databaseProvider, serviceProvider, performanceProvider);
  }

  public static LocationManager2 provideLocationManager2(ManagerModule instance,
      DatabaseManager db, RetrofitService service, PerformanceTracker performanceTracker) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationManager2(db, service, performanceTracker));
  }
}
