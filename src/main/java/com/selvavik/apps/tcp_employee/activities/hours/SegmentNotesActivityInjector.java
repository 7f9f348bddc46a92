package com.selvavik.apps.tcp_employee.activities.hours;

import com.selvavik.apps.tcp_employee.di.AppViewModelFactory;

public final class SegmentNotesActivityInjector {
  /**
   * Plain field assignment with no null check, so the field cannot be private.
   */
  public static void inject(
      SegmentNotesActivity activity,
      AppViewModelFactory viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }
}
