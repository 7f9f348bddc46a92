/*
 * Fills a remote-locations filter activity's injected fields from four providers. Two values go
 * through the shared base-activity injector and two through this class's own static setters. A
 * caller builds the injector with create or the constructor, then calls injectMembers once per
 * activity instance. Each call asks every provider for a value through get, so whether instances
 * are shared depends on the providers.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomFilterRemoteLocationsActivity_MembersInjector implements MembersInjector<CustomFilterRemoteLocationsActivity> {
  /**
   * Providers are held instead of values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<LocationPresenter> mLocationPresenterProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  public CustomFilterRemoteLocationsActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<LocationManager> mLocationManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mLocationPresenterProvider = mLocationPresenterProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
  }

  public static MembersInjector<CustomFilterRemoteLocationsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<LocationManager> mLocationManagerProvider) {
    return new CustomFilterRemoteLocationsActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mLocationPresenterProvider, mLocationManagerProvider);
  }

  @Override
  public void injectMembers(CustomFilterRemoteLocationsActivity instance) {
    // Base-activity fields are injected before the fields declared for this activity, in the same
    // order as the constructor's provider arguments.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMLocationPresenter(instance, mLocationPresenterProvider.get());
    injectMLocationManager(instance, mLocationManagerProvider.get());
  }

  /**
   * Static so other injection code can set this field without building an injector; it is a plain
   * assignment with no null check.
   */
  public static void injectMLocationPresenter(CustomFilterRemoteLocationsActivity instance,
      LocationPresenter mLocationPresenter) {
    instance.presenter = mLocationPresenter;
  }

  /**
   * A direct field write like the setter above, so the field must be visible from this package.
   */
  public static void injectMLocationManager(CustomFilterRemoteLocationsActivity instance,
      LocationManager mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }
}
