/*
 * Builds StartupViewModel objects for Dagger from nine providers. They cover the database,
 * analytics tracker, crash logger, permissions manager, account manager, app bootstrapper, router,
 * offline-mode controller and performance tracker. Construction and create() only store the
 * providers. Each get() call resolves all nine in that fixed order and passes them to newInstance,
 * which builds a new view model with new. If any provider throws, get() fails before the view
 * model exists, so no partly built StartupViewModel is returned.
 */
package com.zensato.apps.humandroid.viewmodels.startup;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.CrashLogger;
import com.zensato.apps.humandroid.analytics.PerformanceTracker;
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper;
import com.zensato.apps.humandroid.presenter.OfflineModeController;
import com.zensato.apps.humandroid.routing.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartupViewModelFactory implements Factory<StartupViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Supplies the CrashLogger passed third. It is a separate binding from both the AnalyticsTracker
   * and PerformanceTracker providers.
   */
  public final Provider<CrashLogger> analyticsEventsProvider;

  public final Provider<PermissionsManager> permissionsProvider;

  /**
   * Supplies the AccountManager passed fifth, after the permissions manager.
   */
  public final Provider<AccountManager> sessionManagerProvider;

  public final Provider<AppBootstrapper> bootstrapHelperProvider;

  public final Provider<AppRouter> routerProvider;

  /**
   * Supplies the OfflineModeController passed eighth to the view model.
   */
  public final Provider<OfflineModeController> presenterProvider;

  /**
   * Supplies the PerformanceTracker, which is the last constructor argument.
   */
  public final Provider<PerformanceTracker> analyticsLoggerProvider;

  /**
   * Stores the providers without resolving them, so building this factory has no effect on any of
   * the nine dependencies.
   */
  public StartupViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<CrashLogger> analyticsEventsProvider,
      Provider<PermissionsManager> permissionsProvider, Provider<AccountManager> sessionManagerProvider,
      Provider<AppBootstrapper> bootstrapHelperProvider, Provider<AppRouter> routerProvider,
      Provider<OfflineModeController> presenterProvider,
      Provider<PerformanceTracker> analyticsLoggerProvider) {
    this.databaseProvider = databaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsEventsProvider = analyticsEventsProvider;
    this.permissionsProvider = permissionsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.bootstrapHelperProvider = bootstrapHelperProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * Takes the same nine providers in the same order as the constructor and simply delegates to it.
   */
  public static StartupViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<CrashLogger> analyticsEventsProvider,
      Provider<PermissionsManager> permissionsProvider, Provider<AccountManager> sessionManagerProvider,
      Provider<AppBootstrapper> bootstrapHelperProvider, Provider<AppRouter> routerProvider,
      Provider<OfflineModeController> presenterProvider,
      Provider<PerformanceTracker> analyticsLoggerProvider) {
    return new StartupViewModelFactory(databaseProvider, analyticsProvider, analyticsEventsProvider, permissionsProvider, sessionManagerProvider, bootstrapHelperProvider, routerProvider, presenterProvider, analyticsLoggerProvider);
  }

  /**
   * The parameter order must match the StartupViewModel constructor. All nine types differ, so a
   * misplaced argument fails to compile.
   */
  public static StartupViewModel newInstance(DatabaseManager databaseManager,
      AnalyticsTracker analyticsTracker, CrashLogger analyticsEvents,
      PermissionsManager permissionsManager, AccountManager sessionManager,
      AppBootstrapper bootstrapHelper, AppRouter router, OfflineModeController presenter,
      PerformanceTracker analyticsLogger) {
    return new StartupViewModel(databaseManager, analyticsTracker, analyticsEvents, permissionsManager, sessionManager, bootstrapHelper, router, presenter, analyticsLogger);
  }

  @Override
  public StartupViewModel get() {
    // Resolves the providers from database to performance tracker in order. Any dependency with
    // side effects on creation is triggered in this sequence.
    return newInstance(databaseProvider.get(), analyticsProvider.get(), analyticsEventsProvider.get(), permissionsProvider.get(), sessionManagerProvider.get(), bootstrapHelperProvider.get(), routerProvider.get(), presenterProvider.get(), analyticsLoggerProvider.get());
  }
}
