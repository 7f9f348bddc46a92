/*
 * Fills a TradeRequestActivity's injected fields from three providers: first the base activity's
 * login presenter and token register manager, then the activity's own DTRPresenter. injectMembers
 * pulls one value from each provider per call and writes it straight into the field, so those
 * fields must not be private.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.DTRPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeRequestActivity_MembersInjector implements MembersInjector<TradeRequestActivity> {
  /**
   * Feeds the base activity's presenter field, not mPresenter; the two presenters are different
   * types.
   */
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<DTRPresenter> mPresenterProvider;

  public TradeRequestActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<DTRPresenter> mPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TradeRequestActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<DTRPresenter> mPresenterProvider) {
    return new TradeRequestActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TradeRequestActivity instance) {
    // Base-class fields are set first, then the subclass's own field; every get() runs again on
    // each injection.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter can be assigned without building an injector instance.
   */
  public static void injectMPresenter(TradeRequestActivity instance, DTRPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
