package com.zensato.apps.humandroid.fragment.bottomsheet;

import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an AddTipsFragment from the provider given at creation.
 */
public final class AddTipsFragment_MembersInjector implements MembersInjector<AddTipsFragment> {
  private final Provider<TimeClockPresenter> mPresenterProvider;

  public AddTipsFragment_MembersInjector(Provider<TimeClockPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddTipsFragment> create(
      Provider<TimeClockPresenter> mPresenterProvider) {
    return new AddTipsFragment_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(AddTipsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The field is assigned directly, so mPresenter must stay non-private and in this package.
   */
  public static void injectMPresenter(AddTipsFragment instance,
      TimeClockPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
