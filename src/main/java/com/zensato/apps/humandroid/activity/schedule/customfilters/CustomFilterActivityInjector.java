/*
 * Static setters that store a view model factory, a filter presenter and a schedule loader into
 * the matching fields of a CustomFilterActivity. Each writes one field, keeps no state of its own
 * and needs no call order.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.presenter.FilterPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class CustomFilterActivityInjector {
  public static void setViewModel(CustomFilterActivity instance,
      HumanityViewModelFactory viewModel) {
    instance.viewModelFactory = viewModel;
  }

  public static void setPresenter(CustomFilterActivity instance, FilterPresenter presenter) {
    instance.filterPresenter = presenter;
  }

  public static void setListPresenter(CustomFilterActivity instance,
      EmployeeScheduleLoader listPresenter) {
    instance.schedulePresenter = listPresenter;
  }
}
