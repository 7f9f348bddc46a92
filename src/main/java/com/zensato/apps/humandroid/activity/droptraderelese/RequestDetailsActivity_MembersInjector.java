/*
 * Fills a RequestDetailsActivity's dependencies from four providers held since construction.
 * injectMembers sets the inherited login presenter and token register manager through the
 * BaseActivity injector. It then sets the activity's DTRPresenter and RequestsPresenter through
 * the two static helpers, in that order. Each provider is queried once per call.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.DTRPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestDetailsActivity_MembersInjector implements MembersInjector<RequestDetailsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  /**
   * Feeds injectMPresenter, which stores the DTRPresenter in the activity's mPresenter field.
   */
  private final Provider<DTRPresenter> mPresenterProvider;

  /**
   * Feeds injectMRequestsPresenter, whose target field is named presenter.
   */
  private final Provider<RequestsPresenter> mRequestsPresenterProvider;

  public RequestDetailsActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<DTRPresenter> mPresenterProvider,
      Provider<RequestsPresenter> mRequestsPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mRequestsPresenterProvider = mRequestsPresenterProvider;
  }

  /**
   * Static factory with the constructor's argument order, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<RequestDetailsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<DTRPresenter> mPresenterProvider,
      Provider<RequestsPresenter> mRequestsPresenterProvider) {
    return new RequestDetailsActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mPresenterProvider, mRequestsPresenterProvider);
  }

  @Override
  public void injectMembers(RequestDetailsActivity instance) {
    // Base-class fields are set first, then the two subclass helpers run.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMRequestsPresenter(instance, mRequestsPresenterProvider.get());
  }

  /**
   * Direct assignment of the DTRPresenter to mPresenter, with no null check.
   */
  public static void injectMPresenter(RequestDetailsActivity instance, DTRPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * Stores the RequestsPresenter in the activity's field named presenter; the helper is named
   * after the provider, not the field, so search by the field name when tracing where it is set.
   */
  public static void injectMRequestsPresenter(RequestDetailsActivity instance,
      RequestsPresenter mRequestsPresenter) {
    instance.presenter = mRequestsPresenter;
  }
}
