/*
 * Fills the dependency fields of a DTRActivity from three providers. The login presenter and token
 * register manager are set through the base activity's injector, then injectMPresenter stores the
 * DTR presenter in mPresenter.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.DTRPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DTRActivity_MembersInjector implements MembersInjector<DTRActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<DTRPresenter> mPresenterProvider;

  /**
   * Only stores the providers; no object is obtained until injectMembers runs.
   */
  public DTRActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<DTRPresenter> mPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DTRActivity> create(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<DTRPresenter> mPresenterProvider) {
    return new DTRActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(DTRActivity instance) {
    // Base fields are written before mPresenter; each provider's get() runs once per injectMembers
    // call, so injecting two activities asks each provider twice.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Public and static, so a caller can set this field without an injector instance; the value is
   * stored as given.
   */
  public static void injectMPresenter(DTRActivity instance, DTRPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
