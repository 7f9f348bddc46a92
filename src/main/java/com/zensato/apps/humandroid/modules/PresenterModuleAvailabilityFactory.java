/*
 * Creates an AvailabilityPresenter by resolving the DatabaseManager and the
 * VOneAvailabilityManager on each get() and passing both to
 * PresenterModule.provideAvailabilityPresenter. That method constructs a new presenter on every
 * call. The factory keeps only the module and the two providers, so it caches no presenter of its
 * own.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.VOneAvailabilityManager;
import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AvailabilityPresenter, which is wired to VOneAvailabilityManager rather than
 * AvailabilityManager. See PresenterModule.provideAvailabilityPresenter.
 */
public final class PresenterModuleAvailabilityFactory implements Factory<AvailabilityPresenter> {
  public final PresenterModule module;

  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  public final javax.inject.Provider<VOneAvailabilityManager> availabilityManagerProvider;

  public PresenterModuleAvailabilityFactory(
      PresenterModule module,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<VOneAvailabilityManager> availabilityManagerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.availabilityManagerProvider = availabilityManagerProvider;
  }

  @Override
  public AvailabilityPresenter get() {
    // A VOneAvailabilityManager binding must exist for this to resolve. Dagger matches exact
    // types, so the AvailabilityManager binding from ManagerModuleAvailabilityFactory does not
    // satisfy it.
    return proxyProvide(module, databaseProvider.get(), availabilityManagerProvider.get());
  }

  public static PresenterModuleAvailabilityFactory create(
      PresenterModule module,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<VOneAvailabilityManager> availabilityManagerProvider) {
    return new PresenterModuleAvailabilityFactory(module, databaseProvider, availabilityManagerProvider);
  }

  public static AvailabilityPresenter proxyProvide(
      PresenterModule instance,
      DatabaseManager databaseManager,
      VOneAvailabilityManager vOneAvailabilityManager) {
    // provideAvailabilityPresenter returns the result of a constructor call, so the check hands
    // that object back unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideAvailabilityPresenter(databaseManager, vOneAvailabilityManager));
  }
}
