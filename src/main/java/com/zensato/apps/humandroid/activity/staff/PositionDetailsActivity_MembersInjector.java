/*
 * Fills the injected members of the position-details activity from five providers. injectMembers
 * passes the login presenter and the token register manager to the base activity's injector. It
 * then sets the staff, location and position presenters, in that order, through this class's
 * static methods. The constructor and create only store the providers, and every injectMembers
 * call asks each provider again.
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

public final class PositionDetailsActivity_MembersInjector implements MembersInjector<PositionDetailsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  private final Provider<LocationPresenter> mLocationPresenterProvider;

  private final Provider<PositionPresenter> mPositionPresenterProvider;

  public PositionDetailsActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
    this.mLocationPresenterProvider = mLocationPresenterProvider;
    this.mPositionPresenterProvider = mPositionPresenterProvider;
  }

  public static MembersInjector<PositionDetailsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider) {
    return new PositionDetailsActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mStaffPresenterProvider, mLocationPresenterProvider, mPositionPresenterProvider);
  }

  @Override
  public void injectMembers(PositionDetailsActivity instance) {
    // The two base-class members are written first, then the three presenters this activity
    // declares.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
    injectMLocationPresenter(instance, mLocationPresenterProvider.get());
    injectMPositionPresenter(instance, mPositionPresenterProvider.get());
  }

  /**
   * Each static setter is public, so a caller can set one presenter without a full injection.
   */
  public static void injectMStaffPresenter(PositionDetailsActivity instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }

  public static void injectMLocationPresenter(PositionDetailsActivity instance,
      LocationPresenter mLocationPresenter) {
    instance.mLocationPresenter = mLocationPresenter;
  }

  public static void injectMPositionPresenter(PositionDetailsActivity instance,
      PositionPresenter mPositionPresenter) {
    // The position presenter is stored in the field named ktPositionPresenter.
    instance.ktPositionPresenter = mPositionPresenter;
  }
}
