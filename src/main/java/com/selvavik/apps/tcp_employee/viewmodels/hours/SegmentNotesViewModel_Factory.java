/*
 * Supplies SegmentNotesViewModel instances, asking the HoursManager provider for a manager on
 * every get.
 */
package com.selvavik.apps.tcp_employee.viewmodels.hours;

import com.selvavik.apps.tcp_employee_core.manager.HoursManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a SegmentNotesViewModel from HoursManager.
 */
public final class SegmentNotesViewModel_Factory implements Factory<SegmentNotesViewModel> {
  /**
   * Holds a provider rather than a HoursManager, so the manager is resolved at each get, not when
   * the factory is created.
   */
  public final Provider<HoursManager> hoursManagerProvider;

  public SegmentNotesViewModel_Factory(Provider<HoursManager> hoursManagerProvider) {
    this.hoursManagerProvider = hoursManagerProvider;
  }

  @Override
  public SegmentNotesViewModel get() {
    return newInstance(hoursManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static SegmentNotesViewModel_Factory create(Provider<HoursManager> hoursManagerProvider) {
    return new SegmentNotesViewModel_Factory(hoursManagerProvider);
  }

  public static SegmentNotesViewModel newInstance(HoursManager hoursManager) {
    return new SegmentNotesViewModel(hoursManager);
  }
}
