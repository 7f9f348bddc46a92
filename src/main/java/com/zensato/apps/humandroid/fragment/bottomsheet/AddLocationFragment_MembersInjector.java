/*
 * Fills an AddLocationFragment's three injected fields from Providers passed in at construction.
 * injectMembers takes one instance from each provider per call and assigns them in a fixed order:
 * clock presenter, location presenter, then location manager. Each static inject method assigns a
 * single field and can be used on its own, and create is a factory equivalent to the constructor.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import com.zensato.app.core.manager.LocationManager;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddLocationFragment_MembersInjector implements MembersInjector<AddLocationFragment> {
  private final Provider<TimeClockPresenter2> mClockPresenterProvider;

  private final Provider<LocationPresenter> mLocationPresenterProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  /**
   * Parameters come in the order clock presenter, location presenter, location manager, which
   * differs from the order the fields are declared in the fragment.
   */
  public AddLocationFragment_MembersInjector(Provider<TimeClockPresenter2> mClockPresenterProvider, Provider<LocationPresenter> mLocationPresenterProvider, Provider<LocationManager> mLocationManagerProvider) {
    this.mClockPresenterProvider = mClockPresenterProvider;
    this.mLocationPresenterProvider = mLocationPresenterProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
  }

  public static MembersInjector<AddLocationFragment> create(Provider<TimeClockPresenter2> mClockPresenterProvider, Provider<LocationPresenter> mLocationPresenterProvider, Provider<LocationManager> mLocationManagerProvider) {
    return new AddLocationFragment_MembersInjector(mClockPresenterProvider, mLocationPresenterProvider, mLocationManagerProvider);
  }

  @Override
  public void injectMembers(AddLocationFragment instance) {
    // Each provider is asked again on every injection, so whether fragments share these objects
    // depends on each provider's scope.
    injectMClockPresenter(instance, mClockPresenterProvider.get());
    injectMLocationPresenter(instance, mLocationPresenterProvider.get());
    injectMLocationManager(instance, mLocationManagerProvider.get());
  }

  /**
   * Assigns the field directly, which works only because the field is package-private and this
   * class is in the fragment's package.
   */
  public static void injectMClockPresenter(AddLocationFragment instance,
      TimeClockPresenter2 mClockPresenter) {
    instance.mClockPresenter = mClockPresenter;
  }

  public static void injectMLocationPresenter(AddLocationFragment instance,
      LocationPresenter mLocationPresenter) {
    instance.mLocationPresenter = mLocationPresenter;
  }

  public static void injectMLocationManager(AddLocationFragment instance,
      LocationManager mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }
}
