package com.selvavik.apps.tcp_employee.activities.leave;

import com.selvavik.apps.tcp_employee.di.AppViewModelFactory;

public final class LeaveExceptionsActivityInjector {
  /**
   * Plain field assignment with no null check, so the field cannot be private.
   */
  public static void inject(
      TcpLeaveExceptionsActivity activity,
      AppViewModelFactory viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }
}
