/*
 * Stores the given view-model factory on a ShiftTaskListActivity by direct field assignment, with
 * no checks.
 */
package com.zensato.apps.humandroid.activity.schedule.tasks;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class ShiftTaskListInjector {

  public static void injectViewModel(ShiftTaskListActivity instance,
      HumanityViewModelFactory viewModel) {
    instance.humanityViewModelFactory = viewModel;
  }
}
