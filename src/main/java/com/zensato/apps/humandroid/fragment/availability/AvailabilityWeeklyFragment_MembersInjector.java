/*
 * Supplies an AvailabilityWeeklyFragment with its presenter. injectMembers asks the stored
 * Provider for an AvailabilityPresenter and assigns it to the fragment's package-visible field.
 * The static method can set that field on its own, and create is a factory for the injector.
 */
package com.zensato.apps.humandroid.fragment.availability;

import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvailabilityWeeklyFragment_MembersInjector implements MembersInjector<AvailabilityWeeklyFragment> {
  private final Provider<AvailabilityPresenter> mAvailabilityPresenterProvider;

  public AvailabilityWeeklyFragment_MembersInjector(Provider<AvailabilityPresenter> mAvailabilityPresenterProvider) {
    this.mAvailabilityPresenterProvider = mAvailabilityPresenterProvider;
  }

  public static MembersInjector<AvailabilityWeeklyFragment> create(Provider<AvailabilityPresenter> mAvailabilityPresenterProvider) {
    return new AvailabilityWeeklyFragment_MembersInjector(mAvailabilityPresenterProvider);
  }

  @Override
  public void injectMembers(AvailabilityWeeklyFragment instance) {
    // Provider.get runs once per injection, so whether two fragments share a presenter depends on
    // how the provider is scoped.
    injectMAvailabilityPresenter(instance, mAvailabilityPresenterProvider.get());
  }

  public static void injectMAvailabilityPresenter(AvailabilityWeeklyFragment instance, AvailabilityPresenter mAvailabilityPresenter) {
    instance.mAvailabilityPresenter = mAvailabilityPresenter;
  }
}
