/*
 * Six static setters hand dependencies to ShiftFragment by direct field assignment: view-model
 * factory, shifts presenter, permissions manager, analytics tracker, change mediator and filter
 * presenter. Because each writes a separate field, no call order is required, and a null argument
 * is stored unchecked.
 */
package com.zensato.apps.humandroid.fragment.shifts;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.FilterPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class ShiftFragmentInjector {

  public static void setViewModel(ShiftFragment fragment, HumanityViewModelFactory factory) {
    fragment.humanityViewModelFactory = factory;
  }

  /**
   * The ShiftsPresenter is stored as ktShiftsPresenter.
   */
  public static void setPresenterTwo(ShiftFragment fragment, ShiftsPresenter presenter) {
    fragment.ktShiftsPresenter = presenter;
  }

  /**
   * The permissions manager goes into permissionHandler.
   */
  public static void setPermissions(ShiftFragment fragment, PermissionsManager permissions) {
    fragment.permissionHandler = permissions;
  }

  /**
   * The tracker becomes analyticsReporter.
   */
  public static void setAnalytics(ShiftFragment shiftFragment, AnalyticsTracker reporter) {
    shiftFragment.analyticsReporter = reporter;
  }

  public static void setChangeMediator(ShiftFragment fragment, ChangeMediator mediator) {
    fragment.changeMediator = mediator;
  }

  /**
   * FilterPresenter goes into customFilterPresenter.
   */
  public static void setPresenter(ShiftFragment fragment, FilterPresenter presenter) {
    fragment.customFilterPresenter = presenter;
  }
}
