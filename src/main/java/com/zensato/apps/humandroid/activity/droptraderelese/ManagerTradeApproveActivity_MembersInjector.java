/*
 * Fills the dependency fields of a ManagerTradeApproveActivity from four providers stored at
 * construction. injectMembers sets the two inherited fields, the login presenter and the token
 * register manager, through the BaseActivity injector. It then sets the activity's own
 * DTRPresenter and RequestsPresenter through the static helpers below. Each provider's get is
 * called once per injection.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.DTRPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerTradeApproveActivity_MembersInjector implements MembersInjector<ManagerTradeApproveActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<DTRPresenter> mDTRPresenterProvider;

  /**
   * Supplies the RequestsPresenter used only by injectMRequestsPresenter.
   */
  private final Provider<RequestsPresenter> mRequestsPresenterProvider;

  public ManagerTradeApproveActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<DTRPresenter> mDTRPresenterProvider,
      Provider<RequestsPresenter> mRequestsPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mDTRPresenterProvider = mDTRPresenterProvider;
    this.mRequestsPresenterProvider = mRequestsPresenterProvider;
  }

  /**
   * Same arguments and order as the constructor; it returns the injector as the MembersInjector
   * interface type.
   */
  public static MembersInjector<ManagerTradeApproveActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<DTRPresenter> mDTRPresenterProvider,
      Provider<RequestsPresenter> mRequestsPresenterProvider) {
    return new ManagerTradeApproveActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mDTRPresenterProvider, mRequestsPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerTradeApproveActivity instance) {
    // Base-class fields are set first, before the subclass fields.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMDTRPresenter(instance, mDTRPresenterProvider.get());
    // Subclass fields come last; both helpers assign without a null check, so a null from a
    // provider is stored as is.
    injectMRequestsPresenter(instance, mRequestsPresenterProvider.get());
  }

  /**
   * Direct field write, so mDTRPresenter must be visible from this package.
   */
  public static void injectMDTRPresenter(ManagerTradeApproveActivity instance,
      DTRPresenter mDTRPresenter) {
    instance.mDTRPresenter = mDTRPresenter;
  }

  /**
   * Sets mRequestsPresenter directly; it can be called on its own to replace just this field.
   */
  public static void injectMRequestsPresenter(ManagerTradeApproveActivity instance,
      RequestsPresenter mRequestsPresenter) {
    instance.mRequestsPresenter = mRequestsPresenter;
  }
}
