/*
 * Stores the given view-model factory on a ShiftTaskDetailsActivity by direct field assignment,
 * with no checks.
 */
package com.zensato.apps.humandroid.activity.schedule.tasks;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class ShiftTaskDetailsInjector {

  public static void injectViewModel(ShiftTaskDetailsActivity instance,
      HumanityViewModelFactory viewModel) {
    instance.humanityViewModelFactory = viewModel;
  }
}
