/*
 * Sets the TcpFilterLeaveActivity's humanityViewModelFactory field to the factory passed in,
 * replacing any value it held before.
 */
package com.selvavik.apps.tcp_employee.activities.leave;

import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory;

public final class FilterLeaveActivityInjector {
  public static void inject(
      TcpFilterLeaveActivity activity,
      HumanityViewModelFactory viewModelFactory) {
    activity.humanityViewModelFactory = viewModelFactory;
  }
}
