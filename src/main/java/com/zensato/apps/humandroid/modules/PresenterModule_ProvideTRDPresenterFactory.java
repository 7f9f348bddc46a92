/*
 * Supplies a DTRPresenter through PresenterModule.provideTRDPresenter, passing it the app
 * persistence, DTR manager and shifts manager resolved from providers. get() goes through
 * provideInstance, which resolves the three providers, and then through proxyProvideTRDPresenter,
 * which calls the module and throws on a null result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.DTRManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.apps.humandroid.presenter.DTRPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideTRDPresenterFactory
    implements Factory<DTRPresenter> {
  private final PresenterModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  /**
   * Supplies the DTRManager passed as the second argument to provideTRDPresenter.
   */
  private final Provider<DTRManager> tdrManagerProvider;

  private final Provider<ShiftsManager> shiftsManagerProvider;

  public PresenterModule_ProvideTRDPresenterFactory(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<DTRManager> tdrManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider) {
    // Stores the providers unchecked; resolution waits until get().
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.tdrManagerProvider = tdrManagerProvider;
    this.shiftsManagerProvider = shiftsManagerProvider;
  }

  @Override
  public DTRPresenter get() {
    return provideInstance(module, appPersistenceProvider, tdrManagerProvider, shiftsManagerProvider);
  }

  public static DTRPresenter provideInstance(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<DTRManager> tdrManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider) {
    // Resolves persistence, then the DTR manager, then the shifts manager, once each per call. A
    // throwing provider stops the call before the module is reached.
    return proxyProvideTRDPresenter(
        module, appPersistenceProvider.get(), tdrManagerProvider.get(), shiftsManagerProvider.get());
  }

  public static PresenterModule_ProvideTRDPresenterFactory create(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<DTRManager> tdrManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider) {
    return new PresenterModule_ProvideTRDPresenterFactory(
        module, appPersistenceProvider, tdrManagerProvider, shiftsManagerProvider);
  }

  public static DTRPresenter proxyProvideTRDPresenter(
      PresenterModule instance,
      AppPersistence appPersistence,
      DTRManager tdrManager,
      ShiftsManager shiftsManager) {
    // A null from the module fails here with a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        instance.provideTRDPresenter(appPersistence, tdrManager, shiftsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
