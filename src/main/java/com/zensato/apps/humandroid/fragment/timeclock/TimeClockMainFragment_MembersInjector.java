/*
 * Supplies TimeClockMainFragment's presenter through Dagger: injectMembers takes one instance from
 * the provider on each call and writes it straight into the fragment's mTimeClockPresenter field,
 * which therefore cannot be private.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeClockMainFragment_MembersInjector
    implements MembersInjector<TimeClockMainFragment> {
  private final Provider<TimeClockPresenter2> mTimeClockPresenterProvider;

  public TimeClockMainFragment_MembersInjector(
      Provider<TimeClockPresenter2> mTimeClockPresenterProvider) {
    this.mTimeClockPresenterProvider = mTimeClockPresenterProvider;
  }

  public static MembersInjector<TimeClockMainFragment> create(
      Provider<TimeClockPresenter2> mTimeClockPresenterProvider) {
    return new TimeClockMainFragment_MembersInjector(mTimeClockPresenterProvider);
  }

  @Override
  public void injectMembers(TimeClockMainFragment instance) {
    // get runs once per injection; whether each fragment gets a shared or a new presenter depends
    // on the provider's binding.
    injectMTimeClockPresenter(instance, mTimeClockPresenterProvider.get());
  }

  public static void injectMTimeClockPresenter(
      TimeClockMainFragment instance, TimeClockPresenter2 mTimeClockPresenter) {
    instance.mTimeClockPresenter = mTimeClockPresenter;
  }
}
