/*
 * Sets the fragment's LocationPresenter through a Dagger MembersInjector built around a Provider.
 */
package com.zensato.apps.humandroid.fragment.staff;

import com.zensato.apps.humandroid.presenter.LocationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaffLocationsAndPositionsFragment_MembersInjector implements MembersInjector<StaffLocationsAndPositionsFragment> {
  private final Provider<LocationPresenter> mLocationPresenterProvider;

  public StaffLocationsAndPositionsFragment_MembersInjector(Provider<LocationPresenter> mLocationPresenterProvider) {
    this.mLocationPresenterProvider = mLocationPresenterProvider;
  }

  public static MembersInjector<StaffLocationsAndPositionsFragment> create(Provider<LocationPresenter> mLocationPresenterProvider) {
    return new StaffLocationsAndPositionsFragment_MembersInjector(mLocationPresenterProvider);
  }

  @Override
  public void injectMembers(StaffLocationsAndPositionsFragment instance) {
    // Pulls a presenter from the provider on every injectMembers call, so whether instances are
    // shared depends on the provider's scope.
    injectMLocationPresenter(instance, mLocationPresenterProvider.get());
  }

  public static void injectMLocationPresenter(
      StaffLocationsAndPositionsFragment instance, LocationPresenter mLocationPresenter) {
    // Writes the field directly, which is why mLocationPresenter in the fragment is
    // package-private rather than private.
    instance.mLocationPresenter = mLocationPresenter;
  }
}
