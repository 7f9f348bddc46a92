/*
 * Injects AddNewLocationActivity's dependencies through Dagger. The login presenter and token
 * manager go through BaseActivity_MembersInjector's shared setters. The location and position
 * presenters are written straight into the activity's fields by the two static helpers here. Each
 * provider is asked once per injectMembers call, in the order the fields are declared.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.PositionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNewLocationActivity_MembersInjector implements MembersInjector<AddNewLocationActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<LocationPresenter> mLocationPresenterProvider;

  private final Provider<PositionPresenter> mPositionPresenterProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public AddNewLocationActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mLocationPresenterProvider = mLocationPresenterProvider;
    this.mPositionPresenterProvider = mPositionPresenterProvider;
  }

  public static MembersInjector<AddNewLocationActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider) {
    return new AddNewLocationActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mLocationPresenterProvider, mPositionPresenterProvider);
  }

  @Override
  public void injectMembers(AddNewLocationActivity instance) {
    // Base-class fields are filled before the subclass fields, and a throwing provider stops the
    // sequence where it fails.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMLocationPresenter(instance, mLocationPresenterProvider.get());
    injectMPositionPresenter(instance, mPositionPresenterProvider.get());
  }

  /**
   * Being static, it can set this one field on an existing activity without an injector instance;
   * it writes the field directly, so the field must be reachable from this package.
   */
  public static void injectMLocationPresenter(AddNewLocationActivity instance,
      LocationPresenter mLocationPresenter) {
    instance.mLocationPresenter = mLocationPresenter;
  }

  public static void injectMPositionPresenter(AddNewLocationActivity instance,
      PositionPresenter mPositionPresenter) {
    instance.mPositionPresenter = mPositionPresenter;
  }
}
