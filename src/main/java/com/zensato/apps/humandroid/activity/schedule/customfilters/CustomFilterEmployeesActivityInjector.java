/*
 * One static setter that places a schedule loader into the presenter field of the employees filter
 * screen.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;

public final class CustomFilterEmployeesActivityInjector {
  public static void setListPresenter(CustomFilterEmployeesActivity instance,
      EmployeeScheduleLoader listPresenter) {
    instance.presenter = listPresenter;
  }
}
