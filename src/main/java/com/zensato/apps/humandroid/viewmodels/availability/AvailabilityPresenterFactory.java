package com.zensato.apps.humandroid.viewmodels.availability;

import com.zensato.apps.humandroid.presenter.AvailabilityPresenter2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds an AvailabilityViewModel from a provider of AvailabilityPresenter2.
 */
public final class AvailabilityPresenterFactory implements Factory<AvailabilityViewModel> {
  public final Provider<AvailabilityPresenter2> presenterProvider;

  public AvailabilityPresenterFactory(Provider<AvailabilityPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static AvailabilityPresenterFactory create(Provider<AvailabilityPresenter2> presenterProvider) {
    return new AvailabilityPresenterFactory(presenterProvider);
  }

  public static AvailabilityViewModel newInstance(AvailabilityPresenter2 presenter) {
    return new AvailabilityViewModel(presenter);
  }

  @Override
  public AvailabilityViewModel get() {
    // Every call makes a new view model. Any sharing of one instance has to come from the caller's
    // scope.
    return newInstance(presenterProvider.get());
  }
}
