/*
 * Sets the LeavesPresenter field on a LeavesFragment. create wraps a Provider; each injectMembers
 * call takes a presenter from that Provider and passes it to injectMLeavesPresenter. That method
 * writes mLeavesPresenter directly, which works only because the field is not private.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import com.zensato.apps.humandroid.presenter.LeavesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeavesFragment_MembersInjector implements MembersInjector<LeavesFragment> {
  private final Provider<LeavesPresenter> mLeavesPresenterProvider;

  public LeavesFragment_MembersInjector(Provider<LeavesPresenter> mLeavesPresenterProvider) {
    this.mLeavesPresenterProvider = mLeavesPresenterProvider;
  }

  public static MembersInjector<LeavesFragment> create(
      Provider<LeavesPresenter> mLeavesPresenterProvider) {
    return new LeavesFragment_MembersInjector(mLeavesPresenterProvider);
  }

  @Override
  public void injectMembers(LeavesFragment instance) {
    injectMLeavesPresenter(instance, mLeavesPresenterProvider.get());
  }

  public static void injectMLeavesPresenter(
      LeavesFragment instance, LeavesPresenter mLeavesPresenter) {
    instance.mLeavesPresenter = mLeavesPresenter;
  }
}
