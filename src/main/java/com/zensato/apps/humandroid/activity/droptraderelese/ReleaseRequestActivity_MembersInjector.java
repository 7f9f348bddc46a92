/*
 * Fills a ReleaseRequestActivity's dependencies from three providers. The login presenter and
 * token register manager go to the inherited fields through the BaseActivity injector, and then
 * the DTRPresenter goes to the activity's own mPresenter field. The providers are stored at
 * construction and queried once per injectMembers call.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.DTRPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReleaseRequestActivity_MembersInjector implements MembersInjector<ReleaseRequestActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  /**
   * Supplies a DTRPresenter for the activity's mPresenter field; this is separate from
   * presenterProvider, which feeds the inherited login presenter.
   */
  private final Provider<DTRPresenter> mPresenterProvider;

  public ReleaseRequestActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<DTRPresenter> mPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReleaseRequestActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<DTRPresenter> mPresenterProvider) {
    // Static factory returning the injector as the MembersInjector interface, with arguments in
    // the constructor's order.
    return new ReleaseRequestActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ReleaseRequestActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    // Set after the base-class fields; mPresenter holds its value only once injectMembers has run.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Plain assignment with no null check, so mPresenter must be reachable from this package.
   */
  public static void injectMPresenter(ReleaseRequestActivity instance, DTRPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
