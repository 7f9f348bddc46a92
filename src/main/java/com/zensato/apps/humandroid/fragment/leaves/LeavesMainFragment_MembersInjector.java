/*
 * Sets LeavesMainFragment's package-visible mPresenter field from a Dagger provider. injectMembers
 * asks the provider for a presenter on each call, so whether fragments share one instance depends
 * on the provider's scope.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import com.zensato.apps.humandroid.presenter.LeavesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeavesMainFragment_MembersInjector implements MembersInjector<LeavesMainFragment> {
  private final Provider<LeavesPresenter> mPresenterProvider;

  public LeavesMainFragment_MembersInjector(Provider<LeavesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LeavesMainFragment> create(
      Provider<LeavesPresenter> mPresenterProvider) {
    return new LeavesMainFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LeavesMainFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so one field can be set without building an injector.
   */
  public static void injectMPresenter(
      LeavesMainFragment instance, LeavesPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
