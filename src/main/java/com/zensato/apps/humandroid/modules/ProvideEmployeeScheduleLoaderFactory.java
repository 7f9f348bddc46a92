/*
 * Builds EmployeeScheduleLoader objects through PresenterModule.provideEmployeeScheduleLoader,
 * feeding it a DatabaseManager and an EmployeePermissionManager drawn from two providers on each
 * get call. The static proxy applies the not-null check to whatever the module returns.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideEmployeeScheduleLoaderFactory implements Factory {
  public final PresenterModule module;

  public final Provider<DatabaseManager> databaseProvider;

  /**
   * Supplies the EmployeePermissionManager, which is passed as the loader's second argument.
   */
  public final Provider<EmployeePermissionManager> managerProvider;

  public ProvideEmployeeScheduleLoaderFactory(PresenterModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<EmployeePermissionManager> managerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public EmployeeScheduleLoader get() {
    return proxyProvideEmployeeScheduleLoader(module, databaseProvider.get(), managerProvider.get());
  }

  /**
   * Performs no validation, so a null provider surfaces later as a failure inside get.
   */
  public static ProvideEmployeeScheduleLoaderFactory create(PresenterModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<EmployeePermissionManager> managerProvider) {
    return new ProvideEmployeeScheduleLoaderFactory(module, databaseProvider, managerProvider);
  }

  public static EmployeeScheduleLoader proxyProvideEmployeeScheduleLoader(PresenterModule instance,
      DatabaseManager db, EmployeePermissionManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideEmployeeScheduleLoader(db, manager));
  }
}
