/*
 * One static setter that places a schedule loader into the presenter field of the location
 * positions filter screen.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;

public final class CustomFilterLocationPositionsActivityInjector {
  public static void setListPresenter(CustomFilterLocationPositionsActivity instance,
      EmployeeScheduleLoader listPresenter) {
    instance.presenter = listPresenter;
  }
}
