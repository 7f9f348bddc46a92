/*
 * Two static setters that write a supplied RequestsPresenter and EmployeeScheduleLoader straight
 * into the presenter and positionPresenter fields of a FilterRequestsActivity.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;

public final class FilterRequestsActivityInjector {
  public static void setPresenter(FilterRequestsActivity instance, RequestsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The EmployeeScheduleLoader passed here is stored in the field named positionPresenter.
   */
  public static void setPositionPresenter(FilterRequestsActivity instance,
      EmployeeScheduleLoader positionPresenter) {
    instance.positionPresenter = positionPresenter;
  }
}
