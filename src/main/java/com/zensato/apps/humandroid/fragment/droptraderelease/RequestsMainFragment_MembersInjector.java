/*
 * Injects a RequestsMainFragment's two presenter fields from one Dagger provider, through
 * injectMembers or through the two static setters.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

import com.zensato.apps.humandroid.presenter.DTRPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestsMainFragment_MembersInjector
    implements MembersInjector<RequestsMainFragment> {
  /**
   * One provider serves both presenter fields, since they ask for the same type.
   */
  private final Provider<DTRPresenter> mDTRPresenterAndMPresenterProvider;

  public RequestsMainFragment_MembersInjector(
      Provider<DTRPresenter> mDTRPresenterAndMPresenterProvider) {
    this.mDTRPresenterAndMPresenterProvider = mDTRPresenterAndMPresenterProvider;
  }

  public static MembersInjector<RequestsMainFragment> create(
      Provider<DTRPresenter> mDTRPresenterAndMPresenterProvider) {
    return new RequestsMainFragment_MembersInjector(mDTRPresenterAndMPresenterProvider);
  }

  @Override
  public void injectMembers(RequestsMainFragment instance) {
    // get() is called once per field, so each field gets its own provider result; whether both
    // hold the same object depends on how the provider is scoped.
    injectMDTRPresenter(instance, mDTRPresenterAndMPresenterProvider.get());
    injectMPresenter(instance, mDTRPresenterAndMPresenterProvider.get());
  }

  public static void injectMDTRPresenter(RequestsMainFragment instance,
      DTRPresenter mDTRPresenter) {
    instance.mDTRPresenter = mDTRPresenter;
  }

  public static void injectMPresenter(RequestsMainFragment instance, DTRPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
