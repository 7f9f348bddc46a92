/*
 * Turns one presenter provider into AvailabilityViewModel instances. create only stores the
 * provider, and get asks it for a presenter each time and passes it to newInstance, which calls
 * the constructor.
 */
package com.zensato.apps.humandroid.viewmodels.availability;

import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds an AvailabilityViewModel from a provider of KtAvailabilityPresenter.
 */
public final class AvailabilityViewModelFactory implements Factory<AvailabilityViewModel> {
  public final Provider<KtAvailabilityPresenter> presenterProvider;

  public AvailabilityViewModelFactory(Provider<KtAvailabilityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static AvailabilityViewModelFactory create(Provider<KtAvailabilityPresenter> presenterProvider) {
    return new AvailabilityViewModelFactory(presenterProvider);
  }

  /**
   * Callable with a presenter already in hand, bypassing the stored provider entirely.
   */
  public static AvailabilityViewModel newInstance(KtAvailabilityPresenter presenter) {
    return new AvailabilityViewModel(presenter);
  }

  @Override
  public AvailabilityViewModel get() {
    return newInstance(presenterProvider.get());
  }
}
