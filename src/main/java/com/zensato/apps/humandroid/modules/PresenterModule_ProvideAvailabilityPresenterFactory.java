/*
 * Builds an AvailabilityPresenter by handing a DatabaseManager and a VOneAvailabilityManager to
 * PresenterModule.provideAvailabilityPresenter. The instance method get() delegates to the static
 * provideInstance, which resolves both providers and passes the results to the static proxy
 * method, where the module's result is checked for null. No presenter is kept between calls, so
 * every get() resolves the providers and calls the module method again.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.VOneAvailabilityManager;
import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAvailabilityPresenterFactory implements Factory<AvailabilityPresenter> {
  private final PresenterModule module;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<VOneAvailabilityManager> availabilityManagerProvider;

  /**
   * Stores the module and both providers without null checks, so a null provider only shows up as
   * a NullPointerException when get() first runs.
   */
  public PresenterModule_ProvideAvailabilityPresenterFactory(
      PresenterModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<VOneAvailabilityManager> availabilityManagerProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.availabilityManagerProvider = availabilityManagerProvider;
  }

  @Override
  public AvailabilityPresenter get() {
    return provideInstance(module, databaseManagerProvider, availabilityManagerProvider);
  }

  public static AvailabilityPresenter provideInstance(PresenterModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<VOneAvailabilityManager> availabilityManagerProvider) {
    // Providers are resolved in argument order, database first. If one throws, the module
    // method is never called.
    return proxyProvideAvailabilityPresenter(module, databaseManagerProvider.get(), availabilityManagerProvider.get());
  }

  public static PresenterModule_ProvideAvailabilityPresenterFactory create(
      PresenterModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<VOneAvailabilityManager> availabilityManagerProvider) {
    return new PresenterModule_ProvideAvailabilityPresenterFactory(module, databaseManagerProvider, availabilityManagerProvider);
  }

  /**
   * Takes already resolved dependencies, so a caller holding them can reach the module method
   * without going through Providers. A null result throws NullPointerException carrying the
   * message below.
   */
  public static AvailabilityPresenter proxyProvideAvailabilityPresenter(
      PresenterModule instance, DatabaseManager databaseManager, VOneAvailabilityManager availabilityManager) {
    return Preconditions.checkNotNull(instance.provideAvailabilityPresenter(databaseManager, availabilityManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
