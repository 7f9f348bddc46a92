package com.zensato.apps.humandroid.viewmodels;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.apps.humandroid.presenter.OfflineDashboardPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes OfflineDashboardViewModel objects for injection. It stores three providers, resolves each
 * once per get call in the order database, employee permissions, presenter, and passes them to
 * newInstance, which runs the view model constructor.
 */
public final class OfflineDashboardViewModelFactory implements Factory<OfflineDashboardViewModel> {
  /**
   * Kept as a provider so the database manager is fetched only when get runs.
   */
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<EmployeePermissionManager> employeePermissionManagerProvider;

  /**
   * The presenter comes through a provider like the managers, so it is resolved afresh on each get
   * call according to its binding.
   */
  public final Provider<OfflineDashboardPresenter> offlineDashboardPresenterProvider;

  public OfflineDashboardViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<EmployeePermissionManager> employeePermissionManagerProvider,
      Provider<OfflineDashboardPresenter> offlineDashboardPresenterProvider) {
    this.databaseProvider = databaseProvider;
    this.employeePermissionManagerProvider = employeePermissionManagerProvider;
    this.offlineDashboardPresenterProvider = offlineDashboardPresenterProvider;
  }

  @Override
  public OfflineDashboardViewModel get() {
    // Builds a new view model on each call, and any null from a provider is forwarded as is.
    return newInstance(databaseProvider.get(), employeePermissionManagerProvider.get(), offlineDashboardPresenterProvider.get());
  }

  public static OfflineDashboardViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<EmployeePermissionManager> employeePermissionManagerProvider,
      Provider<OfflineDashboardPresenter> offlineDashboardPresenterProvider) {
    // Same as the constructor with the same argument order.
    return new OfflineDashboardViewModelFactory(databaseProvider, employeePermissionManagerProvider, offlineDashboardPresenterProvider);
  }

  public static OfflineDashboardViewModel newInstance(DatabaseManager databaseManager,
      EmployeePermissionManager employeePermissionManager,
      OfflineDashboardPresenter offlineDashboardPresenter) {
    // Direct construction path for callers already holding the three objects.
    return new OfflineDashboardViewModel(databaseManager, employeePermissionManager, offlineDashboardPresenter);
  }
}
