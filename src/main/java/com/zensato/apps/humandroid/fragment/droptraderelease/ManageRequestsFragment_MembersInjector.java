/*
 * Fills the two @Inject presenter fields of a ManageRequestsFragment from Dagger providers.
 * injectMembers takes one value from each provider and hands it to the static inject methods,
 * which assign the fields directly.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

import com.zensato.apps.humandroid.presenter.DTRPresenter;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageRequestsFragment_MembersInjector implements MembersInjector<ManageRequestsFragment> {
  private final Provider<DTRPresenter> mDTRPresenterProvider;

  private final Provider<RequestsPresenter> mRequestsPresenterProvider;

  public ManageRequestsFragment_MembersInjector(
      Provider<DTRPresenter> mDTRPresenterProvider,
      Provider<RequestsPresenter> mRequestsPresenterProvider) {
    this.mDTRPresenterProvider = mDTRPresenterProvider;
    this.mRequestsPresenterProvider = mRequestsPresenterProvider;
  }

  public static MembersInjector<ManageRequestsFragment> create(
      Provider<DTRPresenter> mDTRPresenterProvider,
      Provider<RequestsPresenter> mRequestsPresenterProvider) {
    return new ManageRequestsFragment_MembersInjector(mDTRPresenterProvider, mRequestsPresenterProvider);
  }

  @Override
  public void injectMembers(ManageRequestsFragment instance) {
    // Each call fetches from the providers anew, so how long a presenter instance lives is set by
    // whoever built the providers.
    injectMDTRPresenter(instance, mDTRPresenterProvider.get());
    injectMRequestsPresenter(instance, mRequestsPresenterProvider.get());
  }

  public static void injectMDTRPresenter(ManageRequestsFragment instance,
      DTRPresenter mDTRPresenter) {
    // Direct field writes work because the fields are package-private and this class shares the
    // fragment's package.
    instance.mDTRPresenter = mDTRPresenter;
  }

  public static void injectMRequestsPresenter(ManageRequestsFragment instance,
      RequestsPresenter mRequestsPresenter) {
    instance.mRequestsPresenter = mRequestsPresenter;
  }
}
