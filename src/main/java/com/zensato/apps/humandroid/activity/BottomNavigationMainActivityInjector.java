/*
 * Static setters that each assign one collaborator (router, analytics, view-model factory,
 * permissions) to a field of a BottomNavigationMainActivity; they keep no state.
 */
package com.zensato.apps.humandroid.activity;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.routing.AppRouter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

/**
 * Injector class for {@link com.zensato.apps.humandroid.activity.BottomNavigationMainActivity}
 */
public final class BottomNavigationMainActivityInjector {

  public static void injectRouter(BottomNavigationMainActivity activity, AppRouter router) {
    activity.applicationRouter = router;
  }

  public static void injectAnalytics(BottomNavigationMainActivity activity, AnalyticsTracker analyticsReporter) {
    activity.analyticsReporter = analyticsReporter;
  }

  public static void injectViewModel(BottomNavigationMainActivity activity, HumanityViewModelFactory viewModelFactory) {
    activity.humanityViewModelFactory = viewModelFactory;
  }

  public static void injectPermissions(BottomNavigationMainActivity activity, PermissionsManager permissionHandler) {
    activity.permissionHandler = permissionHandler;
  }
}
