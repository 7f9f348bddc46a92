/*
 * Static setters that place six collaborators into a TimeClockEditActivity's fields, one field per
 * method and with no checks, so calling a setter again replaces the earlier value. The target
 * fields must be reachable from this package for these assignments to compile.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

public final class TimeClockEditActivityInjector {
  public static void injectEditPresenter(TimeClockEditActivity instance,
      KtStaffPresenter editPresenter) {
    instance.staffPresenter = editPresenter;
  }

  public static void injectSchedulePresenter(TimeClockEditActivity instance,
      TimeClockPresenter schedulePresenter) {
    instance.timeClockPresenter = schedulePresenter;
  }

  /**
   * The EmployeeScheduleLoader parameter is stored in positionEmployeePresenter; the assigned
   * field, not the parameter name, shows where each value ends up.
   */
  public static void injectMapPresenter(TimeClockEditActivity instance,
      EmployeeScheduleLoader mapPresenter) {
    instance.positionEmployeePresenter = mapPresenter;
  }

  /**
   * The EmployeePermissionManager goes into permissionManager, while the LocationManager2 below
   * goes into locationManager.
   */
  public static void injectBusinessManager(TimeClockEditActivity instance,
      EmployeePermissionManager businessManager) {
    instance.permissionManager = businessManager;
  }

  public static void injectCoreManager(TimeClockEditActivity instance,
      LocationManager2 coreManager) {
    instance.locationManager = coreManager;
  }

  public static void injectAnalytics(TimeClockEditActivity instance,
      AnalyticsTracker analytics) {
    instance.analyticsReporter = analytics;
  }
}
