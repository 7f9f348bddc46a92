/*
 * Builds a LocationPresenter on request by resolving a DatabaseManager, LocationManager,
 * PreferencesManager and PositionManager from their providers and passing them to
 * PresenterModule.provideLocationPresenter. get() hands the stored module and providers to the
 * static provideInstance, which resolves each provider and passes the results to
 * proxyProvideLocationPresenter, where the module is called and a null result is rejected. The
 * factory keeps no result, so every get() calls the providers and the module method again.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.apps.humandroid.presenter.LocationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLocationPresenterFactory implements Factory<LocationPresenter> {
  /**
   * The module that does the actual construction; it is fixed at creation and reused on every
   * call.
   */
  private final PresenterModule module;

  private final Provider<DatabaseManager> appPersistenceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<PositionManager> positionManagerProvider;

  public PresenterModule_ProvideLocationPresenterFactory(PresenterModule module,
      Provider<DatabaseManager> appPersistenceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PositionManager> positionManagerProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.positionManagerProvider = positionManagerProvider;
  }

  @Override
  public LocationPresenter get() {
    // Routes through the static method so the instance path and any static caller share one
    // construction route.
    return provideInstance(module, appPersistenceProvider, locationManagerProvider, preferencesManagerProvider, positionManagerProvider);
  }

  public static LocationPresenter provideInstance(PresenterModule module, Provider<DatabaseManager> appPersistenceProvider, Provider<LocationManager> locationManagerProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<PositionManager> positionManagerProvider) {
    // Java evaluates these arguments left to right, so the providers run in the order database,
    // location, preferences, position, and an exception from one stops the rest before the module
    // is reached.
    return proxyProvideLocationPresenter(module, appPersistenceProvider.get(), locationManagerProvider.get(), preferencesManagerProvider.get(), positionManagerProvider.get());
  }

  public static PresenterModule_ProvideLocationPresenterFactory create(PresenterModule module, Provider<DatabaseManager> appPersistenceProvider, Provider<LocationManager> locationManagerProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<PositionManager> positionManagerProvider) {
    // Only wraps the arguments; no provider is called until get() runs.
    return new PresenterModule_ProvideLocationPresenterFactory(module, appPersistenceProvider, locationManagerProvider, preferencesManagerProvider, positionManagerProvider);
  }

  public static LocationPresenter proxyProvideLocationPresenter(PresenterModule instance, DatabaseManager appPersistence, LocationManager locationManager, PreferencesManager preferencesManager, PositionManager positionManager) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // get() never hands out null.
    return Preconditions.checkNotNull(instance.provideLocationPresenter(appPersistence, locationManager, preferencesManager, positionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
