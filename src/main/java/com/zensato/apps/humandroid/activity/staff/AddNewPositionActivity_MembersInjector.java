/*
 * Supplies AddNewPositionActivity with its dependencies through Dagger. The base login presenter
 * and token manager go through BaseActivity_MembersInjector, and the location, position and staff
 * presenters go through static setters here. Providers are stored at construction and asked for
 * values only inside injectMembers, one get() per field per call, in a fixed order.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNewPositionActivity_MembersInjector implements MembersInjector<AddNewPositionActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<LocationPresenter> mLocationPresenterProvider;

  private final Provider<PositionPresenter> mPositionPresenterProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  public AddNewPositionActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mLocationPresenterProvider = mLocationPresenterProvider;
    this.mPositionPresenterProvider = mPositionPresenterProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
  }

  /**
   * The parameter types all differ, so passing providers in the wrong slots fails to compile
   * instead of injecting the wrong presenter.
   */
  public static MembersInjector<AddNewPositionActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    return new AddNewPositionActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mLocationPresenterProvider, mPositionPresenterProvider, mStaffPresenterProvider);
  }

  @Override
  public void injectMembers(AddNewPositionActivity instance) {
    // Base-class fields are set first, so presenter and token manager are in place before any
    // subclass field is written.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMLocationPresenter(instance, mLocationPresenterProvider.get());
    injectMPositionPresenter(instance, mPositionPresenterProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
  }

  /**
   * Despite its name, this writes the activity's locationPresenter field, not an
   * mLocationPresenter field; renaming either side means changing both.
   */
  public static void injectMLocationPresenter(AddNewPositionActivity instance,
      LocationPresenter mLocationPresenter) {
    instance.locationPresenter = mLocationPresenter;
  }

  public static void injectMPositionPresenter(AddNewPositionActivity instance,
      PositionPresenter mPositionPresenter) {
    instance.mPositionPresenter = mPositionPresenter;
  }

  /**
   * Direct field write, so the activity's mStaffPresenter must be reachable from this package.
   */
  public static void injectMStaffPresenter(AddNewPositionActivity instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }
}
