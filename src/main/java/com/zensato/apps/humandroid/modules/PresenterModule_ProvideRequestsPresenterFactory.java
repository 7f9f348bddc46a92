/*
 * Produces a RequestsPresenter by resolving an AppPersistence, a ShiftsManager and a DTRManager
 * and handing them to PresenterModule.provideRequestsPresenter. get() forwards its stored module
 * and providers to the static provideInstance, which resolves them and calls
 * proxyProvideRequestsPresenter, where the module runs and a null result is refused. Nothing built
 * is kept, so repeated get() calls repeat the resolve-and-build sequence.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.DTRManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRequestsPresenterFactory implements Factory<RequestsPresenter> {
  private final PresenterModule module;

  private final Provider<AppPersistence> persistenceProvider;

  private final Provider<ShiftsManager> shiftsManagerProvider;

  private final Provider<DTRManager> dtrManagerProvider;

  public PresenterModule_ProvideRequestsPresenterFactory(PresenterModule module,
      Provider<AppPersistence> persistenceProvider,
      Provider<ShiftsManager> shiftsManagerProvider,
      Provider<DTRManager> dtrManagerProvider) {
    this.module = module;
    this.persistenceProvider = persistenceProvider;
    this.shiftsManagerProvider = shiftsManagerProvider;
    this.dtrManagerProvider = dtrManagerProvider;
  }

  @Override
  public RequestsPresenter get() {
    // Passes the fields to the static path so the instance and static routes share one
    // construction sequence.
    return provideInstance(module, persistenceProvider, shiftsManagerProvider, dtrManagerProvider);
  }

  public static RequestsPresenter provideInstance(PresenterModule module, Provider<AppPersistence> persistenceProvider, Provider<ShiftsManager> shiftsManagerProvider, Provider<DTRManager> dtrManagerProvider) {
    // Java's left-to-right evaluation resolves persistence first and the DTRManager last; an
    // exception from any provider ends the call before the module is reached.
    return proxyProvideRequestsPresenter(module, persistenceProvider.get(), shiftsManagerProvider.get(), dtrManagerProvider.get());
  }

  public static PresenterModule_ProvideRequestsPresenterFactory create(PresenterModule module, Provider<AppPersistence> persistenceProvider, Provider<ShiftsManager> shiftsManagerProvider, Provider<DTRManager> dtrManagerProvider) {
    // Stores the arguments as given, calling none of the providers.
    return new PresenterModule_ProvideRequestsPresenterFactory(module, persistenceProvider, shiftsManagerProvider, dtrManagerProvider);
  }

  public static RequestsPresenter proxyProvideRequestsPresenter(PresenterModule instance, AppPersistence persistence, ShiftsManager shiftsManager, DTRManager dtrManager) {
    // A null from provideRequestsPresenter is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideRequestsPresenter(persistence, shiftsManager, dtrManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
