/*
 * Supplies ManageTimeClockFragment with its presenter. It keeps a Provider and, on each
 * injectMembers call, takes one presenter from it and writes it into the fragment's
 * package-visible field.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageTimeClockFragment_MembersInjector implements MembersInjector<ManageTimeClockFragment> {
  private final Provider<TimeClockPresenter> mTimeClockPresenterProvider;

  public ManageTimeClockFragment_MembersInjector(
      Provider<TimeClockPresenter> mTimeClockPresenterProvider) {
    this.mTimeClockPresenterProvider = mTimeClockPresenterProvider;
  }

  public static MembersInjector<ManageTimeClockFragment> create(
      Provider<TimeClockPresenter> mTimeClockPresenterProvider) {
    return new ManageTimeClockFragment_MembersInjector(mTimeClockPresenterProvider);
  }

  @Override
  public void injectMembers(ManageTimeClockFragment instance) {
    // Each call asks the provider again, so the provider decides whether instances are shared.
    injectMTimeClockPresenter(instance, mTimeClockPresenterProvider.get());
  }

  public static void injectMTimeClockPresenter(ManageTimeClockFragment instance,
      TimeClockPresenter mTimeClockPresenter) {
    instance.mTimeClockPresenter = mTimeClockPresenter;
  }
}
