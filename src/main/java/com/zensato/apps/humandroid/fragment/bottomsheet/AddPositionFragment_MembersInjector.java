/*
 * Fills AddPositionFragment's two injected presenters from their providers. injectMembers fetches
 * a PositionPresenter and a TimeClockPresenter2 and assigns each through its own static helper.
 * The helpers write the fields directly, so both @Inject fields in the fragment must be visible
 * within the package rather than private.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import com.zensato.apps.humandroid.presenter.PositionPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPositionFragment_MembersInjector
    implements MembersInjector<AddPositionFragment> {
  private final Provider<PositionPresenter> mPositionPresenterProvider;

  private final Provider<TimeClockPresenter2> mTimeClockPresenterProvider;

  public AddPositionFragment_MembersInjector(
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<TimeClockPresenter2> mTimeClockPresenterProvider) {
    this.mPositionPresenterProvider = mPositionPresenterProvider;
    this.mTimeClockPresenterProvider = mTimeClockPresenterProvider;
  }

  public static MembersInjector<AddPositionFragment> create(
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<TimeClockPresenter2> mTimeClockPresenterProvider) {
    return new AddPositionFragment_MembersInjector(
        mPositionPresenterProvider, mTimeClockPresenterProvider);
  }

  @Override
  public void injectMembers(AddPositionFragment instance) {
    // Each call to injectMembers asks both providers again rather than reusing earlier values.
    injectMPositionPresenter(instance, mPositionPresenterProvider.get());
    injectMTimeClockPresenter(instance, mTimeClockPresenterProvider.get());
  }

  public static void injectMPositionPresenter(
      AddPositionFragment instance, PositionPresenter mPositionPresenter) {
    instance.mPositionPresenter = mPositionPresenter;
  }

  public static void injectMTimeClockPresenter(
      AddPositionFragment instance, TimeClockPresenter2 mTimeClockPresenter) {
    instance.mTimeClockPresenter = mTimeClockPresenter;
  }
}
