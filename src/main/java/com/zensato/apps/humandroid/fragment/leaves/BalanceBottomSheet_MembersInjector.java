/*
 * Sets BalanceBottomSheet's mLeavesPresenter from a LeavesPresenter provider, either through
 * injectMembers or through the static setter.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import com.zensato.apps.humandroid.presenter.LeavesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class BalanceBottomSheet_MembersInjector implements MembersInjector<BalanceBottomSheet> {
  private final Provider<LeavesPresenter> mLeavesPresenterProvider;

  public BalanceBottomSheet_MembersInjector(Provider<LeavesPresenter> mLeavesPresenterProvider) {
    this.mLeavesPresenterProvider = mLeavesPresenterProvider;
  }

  public static MembersInjector<BalanceBottomSheet> create(Provider<LeavesPresenter> mLeavesPresenterProvider) {
    return new BalanceBottomSheet_MembersInjector(mLeavesPresenterProvider);
  }

  @Override
  public void injectMembers(BalanceBottomSheet instance) {
    // Asks the provider once per injection.
    injectMLeavesPresenter(instance, mLeavesPresenterProvider.get());
  }

  public static void injectMLeavesPresenter(
      BalanceBottomSheet instance, LeavesPresenter mLeavesPresenter) {
    // This is a direct assignment, so mLeavesPresenter must be reachable from this package.
    instance.mLeavesPresenter = mLeavesPresenter;
  }
}
