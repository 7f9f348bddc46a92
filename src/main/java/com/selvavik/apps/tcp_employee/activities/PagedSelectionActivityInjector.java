/*
 * Assigns the supplied HumanityViewModelFactory to the TcpPagedSelectionActivity's
 * humanityViewModelFactory field, replacing any factory it held before.
 */
package com.selvavik.apps.tcp_employee.activities;

import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory;

public final class PagedSelectionActivityInjector {
  public static void inject(
      TcpPagedSelectionActivity activity,
      HumanityViewModelFactory viewModelFactory) {
    activity.humanityViewModelFactory = viewModelFactory;
  }
}
