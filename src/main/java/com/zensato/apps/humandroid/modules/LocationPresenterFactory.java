/*
 * Builds a LocationPresenter on demand from PresenterModule using a DatabaseManager, a
 * LocationManager2 and a CompanyManager. get() resolves the three providers, passes them to
 * proxyProvide, and that method calls provideLocationPresenter and rejects null. Nothing is cached
 * between calls.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.CompanyManager;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationPresenterFactory implements Factory<LocationPresenter> {
  public final PresenterModule module;

  public final Provider<DatabaseManager> databaseProvider;

  /**
   * Supplies the LocationManager2; a ClockManagerFactory, being a Factory of that type, fits here.
   */
  public final Provider<LocationManager2> clockManagerProvider;

  /**
   * Supplies the CompanyManager passed as the module's third argument.
   */
  public final Provider<CompanyManager> scheduleManagerProvider;

  public LocationPresenterFactory(
      PresenterModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<LocationManager2> clockManagerProvider,
      Provider<CompanyManager> scheduleManagerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.clockManagerProvider = clockManagerProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
  }

  public static LocationPresenterFactory create(
      PresenterModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<LocationManager2> clockManagerProvider,
      Provider<CompanyManager> scheduleManagerProvider) {
    return new LocationPresenterFactory(
        module, databaseProvider, clockManagerProvider, scheduleManagerProvider);
  }

  /**
   * A null return from provideLocationPresenter makes checkNotNullFromProvides throw
   * NullPointerException.
   */
  public static LocationPresenter proxyProvide(
      PresenterModule instance,
      DatabaseManager databaseManager,
      LocationManager2 clockManager,
      CompanyManager scheduleManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideLocationPresenter(databaseManager, clockManager, scheduleManager));
  }

  @Override
  public LocationPresenter get() {
    // Resolves database, then LocationManager2, then CompanyManager on each call, left to right.
    return proxyProvide(
        module,
        databaseProvider.get(),
        clockManagerProvider.get(),
        scheduleManagerProvider.get());
  }
}
