/*
 * Stores the given factory in the SegmentNotesActivity's humanityViewModelFactory field,
 * overwriting whatever reference the activity already held.
 */
package com.selvavik.apps.tcp_employee.activities.hours;

import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory;

public final class SegmentNotesActivityInjector {
  public static void inject(
      SegmentNotesActivity activity,
      HumanityViewModelFactory viewModelFactory) {
    activity.humanityViewModelFactory = viewModelFactory;
  }
}
