package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AvailabilityManager2;
import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AvailabilityPresenter, which is wired to AvailabilityManager2 rather than
 * AvailabilityManager. See PresenterModule.provideAvailabilityPresenter.
 */
public final class PresenterModuleAvailabilityFactory implements Factory<AvailabilityPresenter> {
  public final PresenterModule module;

  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  public final javax.inject.Provider<AvailabilityManager2> availabilityManagerProvider;

  public PresenterModuleAvailabilityFactory(
      PresenterModule module,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<AvailabilityManager2> availabilityManagerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.availabilityManagerProvider = availabilityManagerProvider;
  }

  /**
   * Resolves the database and manager providers on every call. provideAvailabilityPresenter uses
   * new, so each call yields a new presenter.
   */
  @Override
  public AvailabilityPresenter get() {
    return proxyProvide(module, databaseProvider.get(), availabilityManagerProvider.get());
  }

  public static PresenterModuleAvailabilityFactory create(
      PresenterModule module,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<AvailabilityManager2> availabilityManagerProvider) {
    return new PresenterModuleAvailabilityFactory(module, databaseProvider, availabilityManagerProvider);
  }

  public static AvailabilityPresenter proxyProvide(
      PresenterModule instance,
      DatabaseManager databaseManager,
      AvailabilityManager2 availabilityManager2) {
    return Preconditions.checkNotNullFromProvides(instance.provideAvailabilityPresenter(databaseManager, availabilityManager2));
  }
}
