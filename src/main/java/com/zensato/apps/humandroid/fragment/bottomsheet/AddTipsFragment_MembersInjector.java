/*
 * Supplies an AddTipsFragment with its TimeClockPresenter2 through Dagger members injection.
 * injectMembers takes one presenter from the provider and passes it to the static setter, which
 * writes the fragment's mPresenter field directly.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTipsFragment_MembersInjector implements MembersInjector<AddTipsFragment> {
  private final Provider<TimeClockPresenter2> mPresenterProvider;

  public AddTipsFragment_MembersInjector(Provider<TimeClockPresenter2> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddTipsFragment> create(
      Provider<TimeClockPresenter2> mPresenterProvider) {
    return new AddTipsFragment_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(AddTipsFragment instance) {
    // The provider is asked anew on each call, so whether two fragments share a presenter depends
    // on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddTipsFragment instance,
      TimeClockPresenter2 mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
