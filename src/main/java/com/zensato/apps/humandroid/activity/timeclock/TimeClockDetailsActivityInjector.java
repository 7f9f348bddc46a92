/*
 * Static setters that give a TimeClockDetailsActivity its collaborators by writing its fields
 * directly, one field per method with no checks. The field names differ from the parameter names:
 * the EmployeePresenter goes into presenter and the KtStaffPresenter into dataPresenter.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

public final class TimeClockDetailsActivityInjector {
  public static void injectPresenter(TimeClockDetailsActivity instance,
      KtStaffPresenter presenter) {
    instance.dataPresenter = presenter;
  }

  /**
   * The EmployeePermissionManager is stored in timeClockManager, so go by the assigned field
   * rather than the parameter name.
   */
  public static void injectManager(TimeClockDetailsActivity instance,
      EmployeePermissionManager manager) {
    instance.timeClockManager = manager;
  }

  public static void injectHelper(TimeClockDetailsActivity instance, EmployeePresenter helper) {
    instance.presenter = helper;
  }

  public static void injectDetailsPresenter(TimeClockDetailsActivity instance,
      TimeClockPresenter2 detailsPresenter) {
    instance.timeClockPresenter = detailsPresenter;
  }
}
