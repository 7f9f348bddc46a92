/*
 * Fills the injected members of the address-lookup activity from three providers: a login
 * presenter, a token register manager and a location presenter. injectMembers first hands the two
 * inherited members to the base activity's injector, then sets this activity's own field. The
 * constructor and create only store the providers, and nothing is fetched until injectMembers
 * runs. The public static inject method lets a caller set that one field directly, without any
 * provider.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocateAddressActivity_MembersInjector implements MembersInjector<LocateAddressActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<LocationPresenter> mLocationPresenterProvider;

  public LocateAddressActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LocationPresenter> mLocationPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mLocationPresenterProvider = mLocationPresenterProvider;
  }

  public static MembersInjector<LocateAddressActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LocationPresenter> mLocationPresenterProvider) {
    return new LocateAddressActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mLocationPresenterProvider);
  }

  @Override
  public void injectMembers(LocateAddressActivity instance) {
    // Base-class members are set before this class's own member, and each call to injectMembers
    // asks every provider again.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    injectMLocationPresenter(instance, mLocationPresenterProvider.get());
  }

  public static void injectMLocationPresenter(
      LocateAddressActivity instance, LocationPresenter mLocationPresenter) {
    // The location presenter goes into the activity's field named presenter.
    instance.presenter = mLocationPresenter;
  }
}
