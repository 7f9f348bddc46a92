package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.AvailabilityManager;
import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that hands out AvailabilityPresenter by calling
 * PresenterModule.provideAvailabilityPresenter. It caches nothing: every get() resolves both
 * providers and builds a new presenter, so single-instance behaviour has to come from whatever
 * wraps this factory.
 */
public final class PresenterModule_ProvideAvailabilityPresenterFactory implements Factory<AvailabilityPresenter> {
  private final PresenterModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<AvailabilityManager> availabilityManagerProvider;

  public PresenterModule_ProvideAvailabilityPresenterFactory(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<AvailabilityManager> availabilityManagerProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.availabilityManagerProvider = availabilityManagerProvider;
  }

  @Override
  public AvailabilityPresenter get() {
    return provideInstance(module, appPersistenceProvider, availabilityManagerProvider);
  }

  /**
   * Static, so a presenter can be built from providers without first creating a factory object.
   */
  public static AvailabilityPresenter provideInstance(PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<AvailabilityManager> availabilityManagerProvider) {
    // Providers are resolved in argument order, persistence first. If one throws, the module
    // method is never called.
    return proxyProvideAvailabilityPresenter(module, appPersistenceProvider.get(), availabilityManagerProvider.get());
  }

  public static PresenterModule_ProvideAvailabilityPresenterFactory create(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<AvailabilityManager> availabilityManagerProvider) {
    return new PresenterModule_ProvideAvailabilityPresenterFactory(module, appPersistenceProvider, availabilityManagerProvider);
  }

  public static AvailabilityPresenter proxyProvideAvailabilityPresenter(
      PresenterModule instance, AppPersistence persistence, AvailabilityManager availabilityManager) {
    // A null from the module method is turned into a NullPointerException with this message, so no
    // injection site ever receives null.
    return Preconditions.checkNotNull(instance.provideAvailabilityPresenter(persistence, availabilityManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
