/*
 * Static setter that writes a supplied view-model factory into the humanityViewModelFactory field
 * of a FilterLeaveActivity.
 */
package com.zensato.apps.humandroid.activity.leaves;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class FilterLeaveActivityInjector {
  public static void setViewModelFactory(FilterLeaveActivity instance,
      HumanityViewModelFactory viewModelFactory) {
    instance.humanityViewModelFactory = viewModelFactory;
  }
}
