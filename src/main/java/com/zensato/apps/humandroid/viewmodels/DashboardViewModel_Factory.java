package com.zensato.apps.humandroid.viewmodels;

import com.zensato.apps.humandroid.presenter.DashboardPresenter;
import com.zensato.apps.humandroid.presenter.LeavesPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.zensato.apps.humandroid.presenter.WallPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than presenters, so each presenter is resolved only when a view model is
 * built.
 */
public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<DashboardPresenter> dashboardPresenterProvider;

  private final Provider<StaffPresenter> staffPresenterProvider;

  private final Provider<WallPresenter> wallPresenterProvider;

  private final Provider<LeavesPresenter> leavesPresenterProvider;

  public DashboardViewModel_Factory(
      Provider<DashboardPresenter> dashboardPresenterProvider,
      Provider<StaffPresenter> staffPresenterProvider,
      Provider<WallPresenter> wallPresenterProvider,
      Provider<LeavesPresenter> leavesPresenterProvider) {
    this.dashboardPresenterProvider = dashboardPresenterProvider;
    this.staffPresenterProvider = staffPresenterProvider;
    this.wallPresenterProvider = wallPresenterProvider;
    this.leavesPresenterProvider = leavesPresenterProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Every get builds a new DashboardViewModel. Any sharing of presenters depends on how their
    // providers are scoped.
    return provideInstance(
        dashboardPresenterProvider, staffPresenterProvider, wallPresenterProvider, leavesPresenterProvider);
  }

  public static DashboardViewModel provideInstance(
      Provider<DashboardPresenter> dashboardPresenterProvider,
      Provider<StaffPresenter> staffPresenterProvider,
      Provider<WallPresenter> wallPresenterProvider,
      Provider<LeavesPresenter> leavesPresenterProvider) {
    // The providers are queried in constructor order: dashboard, staff, wall, then leaves. The
    // order must match DashboardViewModel's parameter list.
    return new DashboardViewModel(
        dashboardPresenterProvider.get(),
        staffPresenterProvider.get(),
        wallPresenterProvider.get(),
        leavesPresenterProvider.get());
  }

  /**
   * Only stores the providers and resolves nothing until get is called.
   */
  public static DashboardViewModel_Factory create(
      Provider<DashboardPresenter> dashboardPresenterProvider,
      Provider<StaffPresenter> staffPresenterProvider,
      Provider<WallPresenter> wallPresenterProvider,
      Provider<LeavesPresenter> leavesPresenterProvider) {
    return new DashboardViewModel_Factory(
        dashboardPresenterProvider, staffPresenterProvider, wallPresenterProvider, leavesPresenterProvider);
  }

  /**
   * Builds directly from presenters the caller already holds, bypassing the providers.
   */
  public static DashboardViewModel newDashboardViewModel(
      DashboardPresenter dashboardPresenter,
      StaffPresenter staffPresenter, WallPresenter wallPresenter, LeavesPresenter leavesPresenter) {
    return new DashboardViewModel(dashboardPresenter, staffPresenter, wallPresenter, leavesPresenter);
  }
}
