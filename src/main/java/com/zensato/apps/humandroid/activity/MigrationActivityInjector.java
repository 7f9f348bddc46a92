/*
 * Static setters that each assign one collaborator to a field of a MigrationActivity: account
 * manager, crash logger, bootstrapper, presenter, analytics, database and performance tracker.
 * Each setter writes exactly one field and keeps no state, so the order of calls does not matter.
 */
package com.zensato.apps.humandroid.activity;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AccountManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.CrashLogger;
import com.zensato.apps.humandroid.analytics.PerformanceTracker;
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper;
import com.zensato.apps.humandroid.presenter.UserSyncPresenter;

/**
 * Injector class for {@link MigrationActivity}
 */
public final class MigrationActivityInjector {

  /**
   * The AccountManager is stored in the field ktAccountManager.
   */
  public static void injectSyncManager(MigrationActivity activity, AccountManager accountManager) {
    activity.ktAccountManager = accountManager;
  }

  public static void injectTracker(MigrationActivity activity, CrashLogger crashlyticsHelper) {
    activity.crashlyticsHelper = crashlyticsHelper;
  }

  public static void injectBootstrapper(MigrationActivity activity, AppBootstrapper appBootstrapper) {
    activity.bootstrapHandler = appBootstrapper;
  }

  public static void injectPresenter(MigrationActivity activity, UserSyncPresenter presenter) {
    activity.presenter = presenter;
  }

  public static void injectAnalytics(MigrationActivity activity, AnalyticsTracker analyticsReporter) {
    activity.analyticsReporter = analyticsReporter;
  }

  public static void injectDatabase(MigrationActivity activity, DatabaseManager dbManager) {
    // The DatabaseManager is stored in the field appPersistence.
    activity.appPersistence = dbManager;
  }

  public static void injectLogger(MigrationActivity activity, PerformanceTracker loggingUtil) {
    activity.performanceReporter = loggingUtil;
  }
}
