/*
 * Builds a DashboardPresenter from five dependencies via
 * PresenterModule.provideDashboardPresenter: an AppPersistence plus the dashboard, DTR, time clock
 * and shifts managers. get() hands the stored providers to the static provideInstance, which
 * resolves each one and passes the values to the static proxy method. That method calls the module
 * and turns a null result into an exception. The factory holds no presenter between calls, so each
 * get() resolves all five providers and invokes the module afresh.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.DTRManager;
import com.zensato.app.core.manager.DashboardManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.TimeClockManager;
import com.zensato.apps.humandroid.presenter.DashboardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDashboardPresenterFactory implements Factory<DashboardPresenter> {
  private final PresenterModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<DashboardManager> dashboardManagerProvider;

  private final Provider<DTRManager> dtrManagerProvider;

  private final Provider<TimeClockManager> timeClockManagerProvider;

  private final Provider<ShiftsManager> shiftsManagerProvider;

  /**
   * Each argument is stored as given, with no null checks. The field order matches the parameter
   * order of provideInstance and create.
   */
  public PresenterModule_ProvideDashboardPresenterFactory(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<DashboardManager> dashboardManagerProvider,
      Provider<DTRManager> dtrManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.dashboardManagerProvider = dashboardManagerProvider;
    this.dtrManagerProvider = dtrManagerProvider;
    this.timeClockManagerProvider = timeClockManagerProvider;
    this.shiftsManagerProvider = shiftsManagerProvider;
  }

  @Override
  public DashboardPresenter get() {
    return provideInstance(module, appPersistenceProvider, dashboardManagerProvider, dtrManagerProvider, timeClockManagerProvider, shiftsManagerProvider);
  }

  public static DashboardPresenter provideInstance(PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<DashboardManager> dashboardManagerProvider,
      Provider<DTRManager> dtrManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider) {
    // Providers are resolved left to right in the order listed, persistence first and shifts last.
    // If, say, the third provider throws, the first two have already been resolved, the last two
    // are not touched, and the module method never runs.
    return proxyProvideDashboardPresenter(module, appPersistenceProvider.get(), dashboardManagerProvider.get(), dtrManagerProvider.get(), timeClockManagerProvider.get(), shiftsManagerProvider.get());
  }

  public static PresenterModule_ProvideDashboardPresenterFactory create(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<DashboardManager> dashboardManagerProvider,
      Provider<DTRManager> dtrManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider) {
    return new PresenterModule_ProvideDashboardPresenterFactory(module, appPersistenceProvider, dashboardManagerProvider, dtrManagerProvider, timeClockManagerProvider, shiftsManagerProvider);
  }

  /**
   * The DTRManager arrives as trdManager and is passed to the module in third position, matching
   * the module method's argument order.
   */
  public static DashboardPresenter proxyProvideDashboardPresenter(
      PresenterModule instance, AppPersistence persistence, DashboardManager dashboardManager,
      DTRManager trdManager, TimeClockManager timeClockManager, ShiftsManager shiftsManager) {
    return Preconditions.checkNotNull(instance.provideDashboardPresenter(persistence, dashboardManager, trdManager, timeClockManager, shiftsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
