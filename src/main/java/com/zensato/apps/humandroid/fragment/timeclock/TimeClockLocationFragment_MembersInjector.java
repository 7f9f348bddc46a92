/*
 * Dagger member injector for TimeClockLocationFragment; each injectMembers call takes a
 * TimeClockPresenter from its provider and assigns it to the fragment's mTimeClockPresenter field.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeClockLocationFragment_MembersInjector implements MembersInjector<TimeClockLocationFragment> {
  private final Provider<TimeClockPresenter> mTimeClockPresenterProvider;

  public TimeClockLocationFragment_MembersInjector(
      Provider<TimeClockPresenter> mTimeClockPresenterProvider) {
    this.mTimeClockPresenterProvider = mTimeClockPresenterProvider;
  }

  public static MembersInjector<TimeClockLocationFragment> create(
      Provider<TimeClockPresenter> mTimeClockPresenterProvider) {
    return new TimeClockLocationFragment_MembersInjector(mTimeClockPresenterProvider);
  }

  @Override
  public void injectMembers(TimeClockLocationFragment instance) {
    // get() is called on every injection, so each fragment receives whatever instance the
    // provider's scope yields.
    injectMTimeClockPresenter(instance, mTimeClockPresenterProvider.get());
  }

  public static void injectMTimeClockPresenter(
      TimeClockLocationFragment instance, TimeClockPresenter mTimeClockPresenter) {
    // Plain field assignment, which works because the field is package-visible and this class
    // shares the fragment's package.
    instance.mTimeClockPresenter = mTimeClockPresenter;
  }
}
