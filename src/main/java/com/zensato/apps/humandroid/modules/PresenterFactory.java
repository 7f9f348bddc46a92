/*
 * get() resolves the database, manager and location-presenter providers, in that order, and passes
 * the results to the static providePresenter. providePresenter calls the module and fails with an
 * exception rather than returning null. No result is stored, so each get() asks the providers and
 * the module anew. create and the constructor only capture the module and the providers; they
 * resolve nothing until get() runs.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.TimeClockManager2;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a TimeClockPresenter2 from PresenterModule.provideTimeClockPresenter2, built from a
 * database manager, a TimeClockManager2 and a LocationPresenter.
 */
public final class PresenterFactory implements Factory<TimeClockPresenter2> {
  private final PresenterModule module;

  private final Provider<DatabaseManager> databaseProvider;

  private final Provider<TimeClockManager2> managerProvider;

  private final Provider<LocationPresenter> presenterProvider;

  public PresenterFactory(PresenterModule module, Provider<DatabaseManager> databaseProvider,
      Provider<TimeClockManager2> managerProvider, Provider<LocationPresenter> presenterProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.managerProvider = managerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TimeClockPresenter2 get() {
    // Arguments are evaluated left to right, so the database provider is resolved first and the
    // location presenter last.
    return providePresenter(module, databaseProvider.get(), managerProvider.get(), presenterProvider.get());
  }

  /**
   * Only stores references; no provider is resolved until get() runs.
   */
  public static PresenterFactory create(PresenterModule module,
      Provider<DatabaseManager> databaseProvider, Provider<TimeClockManager2> managerProvider,
      Provider<LocationPresenter> presenterProvider) {
    return new PresenterFactory(module, databaseProvider, managerProvider, presenterProvider);
  }

  public static TimeClockPresenter2 providePresenter(PresenterModule instance,
      DatabaseManager databaseManager, TimeClockManager2 manager, LocationPresenter presenter) {
    // A null from the module becomes an exception here instead of being handed to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeClockPresenter2(databaseManager, manager, presenter));
  }
}
