/*
 * Produces a KtStaffPresenter via PresenterModule from seven collaborators: database access,
 * employee and login managers, employee permissions, an analytics tracker, a permissions manager
 * and a crash logger. Providers are stored at construction and resolved only inside get(), which
 * passes the results to the static provide method. That method calls the module and turns a null
 * presenter into a NullPointerException. No presenter is retained, so each get() asks the module
 * again.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.EmployeeManager;
import com.zensato.app.core.manager.LoginManager;
import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.CrashLogger;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KtStaffPresenterFactory implements Factory<KtStaffPresenter> {
  public final PresenterModule module;

  public final Provider<DatabaseManager> databaseManagerProvider;

  public final Provider<EmployeeManager> employeeManagerProvider;

  public final Provider<LoginManager> loginManagerProvider;

  /**
   * EmployeePermissionManager from the core manager package, distinct from the PermissionsManager
   * held below; both reach the module.
   */
  public final Provider<EmployeePermissionManager> employeePermissionManagerProvider;

  /**
   * The field is named tracker but holds an AnalyticsTracker provider, which the module receives
   * as its tracker argument.
   */
  public final Provider<AnalyticsTracker> trackerProvider;

  public final Provider<PermissionsManager> permissionsManagerProvider;

  /**
   * CrashLoggerFactory in this package is a Factory for this type, backed by
   * AppModule.provideAnalyticsLogger.
   */
  public final Provider<CrashLogger> crashLoggerProvider;

  public KtStaffPresenterFactory(PresenterModule module, Provider<DatabaseManager> databaseManagerProvider,
      Provider<EmployeeManager> employeeManagerProvider, Provider<LoginManager> loginManagerProvider,
      Provider<EmployeePermissionManager> employeePermissionManagerProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<CrashLogger> crashLoggerProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.employeeManagerProvider = employeeManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.employeePermissionManagerProvider = employeePermissionManagerProvider;
    this.trackerProvider = trackerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.crashLoggerProvider = crashLoggerProvider;
  }

  public static KtStaffPresenterFactory create(PresenterModule module,
      Provider<DatabaseManager> databaseManagerProvider, Provider<EmployeeManager> employeeManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<EmployeePermissionManager> employeePermissionManagerProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<CrashLogger> crashLoggerProvider) {
    return new KtStaffPresenterFactory(module, databaseManagerProvider, employeeManagerProvider, loginManagerProvider, employeePermissionManagerProvider, trackerProvider, permissionsManagerProvider, crashLoggerProvider);
  }

  /**
   * Eight parameters of eight distinct types, so a misordered call fails to compile. Null
   * arguments pass through, and only the result is checked.
   */
  public static KtStaffPresenter provideKtStaffPresenter(PresenterModule module, DatabaseManager databaseManager,
      EmployeeManager employeeManager, LoginManager loginManager,
      EmployeePermissionManager employeePermissionManager, AnalyticsTracker tracker,
      PermissionsManager permissionsManager, CrashLogger crashLogger) {
    return Preconditions.checkNotNullFromProvides(module.provideKtStaffPresenter(databaseManager, employeeManager, loginManager, employeePermissionManager, tracker, permissionsManager, crashLogger));
  }

  @Override
  public KtStaffPresenter get() {
    // Each provider is called once per get(), left to right. An exception from any of them aborts
    // the build before the module runs.
    return provideKtStaffPresenter(module, databaseManagerProvider.get(), employeeManagerProvider.get(), loginManagerProvider.get(), employeePermissionManagerProvider.get(), trackerProvider.get(), permissionsManagerProvider.get(), crashLoggerProvider.get());
  }
}
