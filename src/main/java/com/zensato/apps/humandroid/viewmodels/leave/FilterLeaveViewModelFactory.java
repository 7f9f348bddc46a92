/*
 * Builds FilterLeaveViewModel instances for Dagger from providers of a DatabaseManager, a
 * LocationPresenter and a PermissionsManager. The constructor or create stores the three providers
 * once. get resolves them in the order database, presenter, permissions and passes the results to
 * newInstance, which calls the view model constructor in that same order.
 */
package com.zensato.apps.humandroid.viewmodels.leave;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.LocationPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FilterLeaveViewModelFactory implements Factory<FilterLeaveViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  /**
   * Provider for the LocationPresenter, which is passed second, between the database and the
   * permissions manager.
   */
  public final Provider<LocationPresenter> presenterProvider;

  public final Provider<PermissionsManager> permissionsProvider;

  public FilterLeaveViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<LocationPresenter> presenterProvider,
      Provider<PermissionsManager> permissionsProvider) {
    this.databaseProvider = databaseProvider;
    this.presenterProvider = presenterProvider;
    this.permissionsProvider = permissionsProvider;
  }

  public static FilterLeaveViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<LocationPresenter> presenterProvider,
      Provider<PermissionsManager> permissionsProvider) {
    return new FilterLeaveViewModelFactory(databaseProvider, presenterProvider, permissionsProvider);
  }

  public static FilterLeaveViewModel newInstance(DatabaseManager database,
      LocationPresenter presenter, PermissionsManager permissions) {
    return new FilterLeaveViewModel(database, presenter, permissions);
  }

  @Override
  public FilterLeaveViewModel get() {
    // Builds one FilterLeaveViewModel per call; the factory caches nothing.
    return newInstance(databaseProvider.get(), presenterProvider.get(), permissionsProvider.get());
  }
}
