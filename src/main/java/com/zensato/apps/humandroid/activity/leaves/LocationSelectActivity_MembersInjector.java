/*
 * Dagger members injector for LocationSelectActivity. It stores three providers, and on each
 * injectMembers call it takes one instance from each provider in turn. The login presenter and
 * token register manager are set through BaseActivity_MembersInjector's static setters, and the
 * location manager through injectMLocationManager.
 */
package com.zensato.apps.humandroid.activity.leaves;

import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSelectActivity_MembersInjector implements MembersInjector<LocationSelectActivity> {
  /**
   * Each provider is asked for an instance every time injectMembers runs, so sharing depends on
   * the provider's scope.
   */
  private final Provider<LoginPresenter> presenterProvider;
  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;
  private final Provider<LocationManager> mLocationManagerProvider;

  public LocationSelectActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LocationManager> mLocationManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
  }

  public static MembersInjector<LocationSelectActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LocationManager> mLocationManagerProvider) {
    return new LocationSelectActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mLocationManagerProvider);
  }

  @Override
  public void injectMembers(LocationSelectActivity instance) {
    // The injections run in order, so a provider that throws leaves the fields after it unset.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMLocationManager(instance, mLocationManagerProvider.get());
  }

  /**
   * Writes the field directly, which requires mLocationManager to be visible from this package.
   */
  public static void injectMLocationManager(LocationSelectActivity instance,
      LocationManager mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }
}
