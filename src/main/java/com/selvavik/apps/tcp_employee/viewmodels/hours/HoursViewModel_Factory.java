/*
 * Builds a HoursViewModel by taking a HoursManager from its provider each time get is called.
 */
package com.selvavik.apps.tcp_employee.viewmodels.hours;

import com.selvavik.apps.tcp_employee_core.manager.HoursManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a HoursViewModel from HoursManager.
 */
public final class HoursViewModel_Factory implements Factory<HoursViewModel> {
  public final Provider<HoursManager> hoursManagerProvider;

  public HoursViewModel_Factory(Provider<HoursManager> hoursManagerProvider) {
    this.hoursManagerProvider = hoursManagerProvider;
  }

  @Override
  public HoursViewModel get() {
    return newInstance(hoursManagerProvider.get());
  }

  public static HoursViewModel_Factory create(Provider<HoursManager> hoursManagerProvider) {
    return new HoursViewModel_Factory(hoursManagerProvider);
  }

  /**
   * Constructs directly from an existing HoursManager, bypassing the provider. get delegates here,
   * so both paths build the view model the same way.
   */
  public static HoursViewModel newInstance(HoursManager hoursManager) {
    return new HoursViewModel(hoursManager);
  }
}
