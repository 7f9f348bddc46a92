/*
 * Fills a RequestsFragment's presenter field from a Dagger provider, either through injectMembers
 * or directly through the static setter.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

import com.zensato.apps.humandroid.presenter.DTRPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestsFragment_MembersInjector implements MembersInjector<RequestsFragment> {
  private final Provider<DTRPresenter> mPresenterProvider;

  public RequestsFragment_MembersInjector(Provider<DTRPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RequestsFragment> create(Provider<DTRPresenter> mPresenterProvider) {
    return new RequestsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RequestsFragment instance) {
    // Asks the provider for a presenter on every call, so each injected fragment receives whatever
    // the provider hands out at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RequestsFragment instance, DTRPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
