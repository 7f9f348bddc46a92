/*
 * Five static setters assign dependencies to GridShiftsFragment fields one to one: change
 * mediator, filter presenter, view-model factory, permissions manager and survey handler. Each
 * writes a distinct field with no checks, so they may run in any order, and a repeated call
 * replaces the earlier value.
 */
package com.zensato.apps.humandroid.fragment.shifts;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.survey.SurveyHandler;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.FilterPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class GridShiftsFragmentInjector {

  public static void setChangeMediator(GridShiftsFragment fragment, ChangeMediator mediator) {
    fragment.changeMediator = mediator;
  }

  /**
   * The FilterPresenter lands in customFilterPresenter.
   */
  public static void setPresenter(GridShiftsFragment fragment, FilterPresenter presenter) {
    fragment.customFilterPresenter = presenter;
  }

  public static void setViewModel(GridShiftsFragment shiftsFragment, HumanityViewModelFactory factory) {
    shiftsFragment.humanityViewModelFactory = factory;
  }

  /**
   * The permissions manager is stored as permissionHandler.
   */
  public static void setPermissions(GridShiftsFragment fragment, PermissionsManager permissions) {
    fragment.permissionHandler = permissions;
  }

  public static void setSurveyAnalytics(GridShiftsFragment fragment, SurveyHandler handler) {
    fragment.surveyHandler = handler;
  }
}
