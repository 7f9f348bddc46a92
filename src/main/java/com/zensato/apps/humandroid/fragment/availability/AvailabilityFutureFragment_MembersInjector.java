/*
 * Sets AvailabilityFutureFragment's presenter field from a provider. injectMembers asks the
 * provider for an instance on each call and passes it to the static injectMAvailabilityPresenter,
 * which assigns the package-visible field directly.
 */
package com.zensato.apps.humandroid.fragment.availability;

import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvailabilityFutureFragment_MembersInjector
    implements MembersInjector<AvailabilityFutureFragment> {
  private final Provider<AvailabilityPresenter> mAvailabilityPresenterProvider;

  public AvailabilityFutureFragment_MembersInjector(
      Provider<AvailabilityPresenter> mAvailabilityPresenterProvider) {
    this.mAvailabilityPresenterProvider = mAvailabilityPresenterProvider;
  }

  public static MembersInjector<AvailabilityFutureFragment> create(
      Provider<AvailabilityPresenter> mAvailabilityPresenterProvider) {
    return new AvailabilityFutureFragment_MembersInjector(mAvailabilityPresenterProvider);
  }

  @Override
  public void injectMembers(AvailabilityFutureFragment instance) {
    // One get() per injection; whether the same presenter comes back each time depends on the
    // provider's scope.
    injectMAvailabilityPresenter(instance, mAvailabilityPresenterProvider.get());
  }

  public static void injectMAvailabilityPresenter(
      AvailabilityFutureFragment instance, AvailabilityPresenter mAvailabilityPresenter) {
    instance.mAvailabilityPresenter = mAvailabilityPresenter;
  }
}
