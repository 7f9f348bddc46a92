/*
 * One static setter that writes a view model factory into the shift type filter screen's
 * humanityViewModelFactory field.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class CustomFilterShiftTypeActivityInjector {
  public static void setViewModel(CustomFilterShiftTypeActivity instance,
      HumanityViewModelFactory viewModel) {
    instance.humanityViewModelFactory = viewModel;
  }
}
