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
    activity.viewModelFactory = viewModelFactory;
  }

  public static void injectPermissions(BottomNavigationMainActivity activity, PermissionsManager permissionHandler) {
    // The field name differs from the parameter name; the target is permissionHandler3.
    activity.permissionHandler3 = permissionHandler;
  }
}
