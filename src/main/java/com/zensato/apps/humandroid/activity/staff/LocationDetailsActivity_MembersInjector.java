/*
 * Fills the injected members of the location-details activity from four providers. injectMembers
 * gives the login presenter and the token register manager to the base activity's injector. It
 * then sets the location presenter and the position presenter, in that order, through this class's
 * static methods. The constructor and create only store the providers. Nothing is fetched until
 * injectMembers runs, and each call asks every provider again.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.PositionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationDetailsActivity_MembersInjector implements MembersInjector<LocationDetailsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<LocationPresenter> mLocationPresenterProvider;

  private final Provider<PositionPresenter> mPositionPresenterProvider;

  public LocationDetailsActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mLocationPresenterProvider = mLocationPresenterProvider;
    this.mPositionPresenterProvider = mPositionPresenterProvider;
  }

  public static MembersInjector<LocationDetailsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider) {
    return new LocationDetailsActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mLocationPresenterProvider, mPositionPresenterProvider);
  }

  @Override
  public void injectMembers(LocationDetailsActivity instance) {
    // Inherited members are set before the two presenters that belong to this activity.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMLocationPresenter(instance, mLocationPresenterProvider.get());
    injectMPositionPresenter(instance, mPositionPresenterProvider.get());
  }

  public static void injectMLocationPresenter(LocationDetailsActivity instance,
      LocationPresenter mLocationPresenter) {
    // The location presenter lands in the field named presenter, while the position presenter has
    // a field of its own.
    instance.presenter = mLocationPresenter;
  }

  /**
   * Public and static so a caller can set this one field without running the whole injector.
   */
  public static void injectMPositionPresenter(LocationDetailsActivity instance,
      PositionPresenter mPositionPresenter) {
    instance.mPositionPresenter = mPositionPresenter;
  }
}
