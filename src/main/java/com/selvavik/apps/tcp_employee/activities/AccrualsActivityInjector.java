/*
 * Assigns the supplied factory to the activity's viewModelFactory field, replacing any value it
 * held before.
 */
package com.selvavik.apps.tcp_employee.activities;

import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory;

public final class AccrualsActivityInjector {
  public static void inject(
      TcpAccrualsActivity activity,
      HumanityViewModelFactory viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }
}
