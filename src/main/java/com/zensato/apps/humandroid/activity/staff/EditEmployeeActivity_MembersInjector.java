/*
 * Injects EditEmployeeActivity's seven dependencies through Dagger. The login presenter and token
 * manager go through BaseActivity_MembersInjector; the staff, position, location and
 * position-employee presenters and a permission manager go through the static setters below.
 * Providers are captured once in the constructor, and each injectMembers call pulls one value from
 * each in a fixed order. Injecting the same activity twice therefore overwrites every field.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditEmployeeActivity_MembersInjector implements MembersInjector<EditEmployeeActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  private final Provider<PositionPresenter> mPositionPresenterProvider;

  private final Provider<LocationPresenter> mLocationPresenterProvider;

  private final Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider;

  private final Provider<PermissionManager> mPermissionManagerProvider;

  /**
   * Only stores the providers; none is called until injectMembers.
   */
  public EditEmployeeActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
    this.mPositionPresenterProvider = mPositionPresenterProvider;
    this.mLocationPresenterProvider = mLocationPresenterProvider;
    this.mPositionEmployeePresenterProvider = mPositionEmployeePresenterProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
  }

  public static MembersInjector<EditEmployeeActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    return new EditEmployeeActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mStaffPresenterProvider, mPositionPresenterProvider, mLocationPresenterProvider, mPositionEmployeePresenterProvider, mPermissionManagerProvider);
  }

  @Override
  public void injectMembers(EditEmployeeActivity instance) {
    // Base-class fields come before any subclass field, so presenter and token manager are set by
    // the time mStaffPresenter is assigned.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
    injectMPositionPresenter(instance, mPositionPresenterProvider.get());
    injectMLocationPresenter(instance, mLocationPresenterProvider.get());
    injectMPositionEmployeePresenter(instance, mPositionEmployeePresenterProvider.get());
    // The permission manager is set last, so a failing get() on any earlier provider leaves it
    // unassigned.
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
  }

  public static void injectMStaffPresenter(EditEmployeeActivity instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }

  public static void injectMPositionPresenter(EditEmployeeActivity instance,
      PositionPresenter mPositionPresenter) {
    instance.mPositionPresenter = mPositionPresenter;
  }

  /**
   * Writes the activity's locationPresenter field, not an mLocationPresenter one, so the setter
   * name and field name differ; both must change together.
   */
  public static void injectMLocationPresenter(EditEmployeeActivity instance,
      LocationPresenter mLocationPresenter) {
    instance.locationPresenter = mLocationPresenter;
  }

  /**
   * Being static, each setter can fill one field of an existing activity without building an
   * injector.
   */
  public static void injectMPositionEmployeePresenter(EditEmployeeActivity instance,
      PositionEmployeePresenter mPositionEmployeePresenter) {
    instance.mPositionEmployeePresenter = mPositionEmployeePresenter;
  }

  /**
   * Writes straight into mPermissionManager, so that field must be reachable from this package.
   */
  public static void injectMPermissionManager(EditEmployeeActivity instance,
      PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }
}
