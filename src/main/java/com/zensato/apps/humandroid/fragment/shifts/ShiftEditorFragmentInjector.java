/*
 * Ten static setters copy dependencies into ShiftEditorFragment fields one to one. They cover the
 * view-model factory, several presenters and loaders, the Retrofit service, two analytics
 * reporters, a location manager and a permissions manager. Each writes a different field with no
 * validation, so their order is free. Field names often differ from the setter and parameter
 * names.
 */
package com.zensato.apps.humandroid.fragment.shifts;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.editing.ShiftEditReporter;
import com.zensato.apps.humandroid.presenter.PositionLoader;
import com.zensato.apps.humandroid.presenter.ShiftPresenter;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class ShiftEditorFragmentInjector {

  public static void setViewModel(ShiftEditorFragment shiftEditorActivity, HumanityViewModelFactory s) {
    shiftEditorActivity.viewModelFactory = s;
  }

  /**
   * The ShiftsPresenter is stored as dataPresenter.
   */
  public static void setPresenterTwo(ShiftEditorFragment fragment, ShiftsPresenter loader) {
    fragment.dataPresenter = loader;
  }

  public static void setRetrofitService(ShiftEditorFragment shiftEditorFragment, RetrofitService service) {
    shiftEditorFragment.retrofit = service;
  }

  /**
   * The AnalyticsTracker goes to timingTracker.
   */
  public static void setAnalytics(ShiftEditorFragment fragment, AnalyticsTracker reporter) {
    fragment.timingTracker = reporter;
  }

  /**
   * The PositionLoader is kept as optionsPresenter.
   */
  public static void setPresenterThree(ShiftEditorFragment fragment, PositionLoader loader) {
    fragment.optionsPresenter = loader;
  }

  public static void setPresenter(ShiftEditorFragment fragment, ShiftPresenter presenter) {
    fragment.presenter = presenter;
  }

  /**
   * The first parameter is the fragment despite its name; the ShiftPresenter2 becomes
   * savePresenter.
   */
  public static void setPresenterFour(ShiftEditorFragment presenter, ShiftPresenter2 loader) {
    presenter.savePresenter = loader;
  }

  public static void setEditingAnalytics(ShiftEditorFragment fragment, ShiftEditReporter reporter) {
    fragment.editingAnalytics = reporter;
  }

  /**
   * LocationManager2 is stored in shiftManager.
   */
  public static void setManager(ShiftEditorFragment fragment, LocationManager2 manager) {
    fragment.shiftManager = manager;
  }

  /**
   * The permissions manager lands in permissionChecker.
   */
  public static void setPermissions(ShiftEditorFragment fragment, PermissionsManager permissions) {
    fragment.permissionChecker = permissions;
  }
}
