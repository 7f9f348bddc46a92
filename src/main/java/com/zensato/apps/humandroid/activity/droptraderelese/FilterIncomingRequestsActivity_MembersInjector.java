/*
 * Fills the dependency fields of a FilterIncomingRequestsActivity from three providers.
 * injectMembers sets the login presenter and token register manager through the base activity's
 * injector, then stores the requests presenter in dtrPresenter via injectDtrPresenter.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterIncomingRequestsActivity_MembersInjector implements MembersInjector<FilterIncomingRequestsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  /**
   * Supplies a RequestsPresenter, which injectDtrPresenter writes into the activity's dtrPresenter
   * field.
   */
  private final Provider<RequestsPresenter> dtrPresenterProvider;

  public FilterIncomingRequestsActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<RequestsPresenter> dtrPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.dtrPresenterProvider = dtrPresenterProvider;
  }

  public static MembersInjector<FilterIncomingRequestsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<RequestsPresenter> dtrPresenterProvider) {
    return new FilterIncomingRequestsActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, dtrPresenterProvider);
  }

  @Override
  public void injectMembers(FilterIncomingRequestsActivity instance) {
    // Base fields first, then the subclass field; every get() runs on each call, so provider
    // scoping decides whether objects are shared across activities.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectDtrPresenter(instance, dtrPresenterProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector instance; the value is stored
   * as given.
   */
  public static void injectDtrPresenter(FilterIncomingRequestsActivity instance,
      RequestsPresenter dtrPresenter) {
    instance.dtrPresenter = dtrPresenter;
  }
}
