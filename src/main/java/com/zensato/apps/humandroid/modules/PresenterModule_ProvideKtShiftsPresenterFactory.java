/*
 * Builds a KtShiftsPresenter from an AppPersistence, a ShiftsManager and a DTRManager through
 * PresenterModule.provideKtShiftsPresenter. get() passes the stored providers to the static
 * provideInstance, which resolves them and forwards the values to the static proxy method, where
 * the module is called and a null result is rejected. No presenter is kept, so every get() repeats
 * the lookups and the module call.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.DTRManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.apps.humandroid.presenter.KtShiftsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideKtShiftsPresenterFactory implements Factory<KtShiftsPresenter> {
  private final PresenterModule module;

  private final Provider<AppPersistence> persistenceProvider;

  private final Provider<ShiftsManager> shiftsManagerProvider;

  private final Provider<DTRManager> dtrManagerProvider;

  /**
   * Fields are assigned once here and never changed, so one factory always draws on the same three
   * providers.
   */
  public PresenterModule_ProvideKtShiftsPresenterFactory(
      PresenterModule module,
      Provider<AppPersistence> persistenceProvider,
      Provider<ShiftsManager> shiftsManagerProvider,
      Provider<DTRManager> dtrManagerProvider) {
    this.module = module;
    this.persistenceProvider = persistenceProvider;
    this.shiftsManagerProvider = shiftsManagerProvider;
    this.dtrManagerProvider = dtrManagerProvider;
  }

  @Override
  public KtShiftsPresenter get() {
    return provideInstance(module, persistenceProvider, shiftsManagerProvider, dtrManagerProvider);
  }

  public static KtShiftsPresenter provideInstance(PresenterModule module,
      Provider<AppPersistence> persistenceProvider,
      Provider<ShiftsManager> shiftsManagerProvider, Provider<DTRManager> dtrManagerProvider) {
    // Arguments are evaluated left to right: persistence, then shifts, then DTR. An exception from
    // any of them stops the call before the module runs.
    return proxyProvideKtShiftsPresenter(module, persistenceProvider.get(), shiftsManagerProvider.get(), dtrManagerProvider.get());
  }

  public static PresenterModule_ProvideKtShiftsPresenterFactory create(
      PresenterModule module,
      Provider<AppPersistence> persistenceProvider,
      Provider<ShiftsManager> shiftsManagerProvider,
      Provider<DTRManager> dtrManagerProvider) {
    return new PresenterModule_ProvideKtShiftsPresenterFactory(module, persistenceProvider, shiftsManagerProvider, dtrManagerProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static KtShiftsPresenter proxyProvideKtShiftsPresenter(PresenterModule instance,
      AppPersistence persistence, ShiftsManager shiftsManager, DTRManager dtrManager) {
    return Preconditions.checkNotNull(instance.provideKtShiftsPresenter(persistence, shiftsManager, dtrManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
