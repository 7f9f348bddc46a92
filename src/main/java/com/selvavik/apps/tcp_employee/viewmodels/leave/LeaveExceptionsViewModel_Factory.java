/*
 * Creates a LeaveExceptionsViewModel with no arguments. With nothing to hold, get, create and
 * newInstance each return a new object.
 */
package com.selvavik.apps.tcp_employee.viewmodels.leave;

import dagger.internal.Factory;


/**
 * Dagger factory that builds a LeaveExceptionsViewModel.
 */
public final class LeaveExceptionsViewModel_Factory implements Factory<LeaveExceptionsViewModel> {

  @Override
  public LeaveExceptionsViewModel get() {
    return newInstance();
  }

  public static LeaveExceptionsViewModel_Factory create() {
    return new LeaveExceptionsViewModel_Factory();
  }

  public static LeaveExceptionsViewModel newInstance() {
    return new LeaveExceptionsViewModel();
  }
}
