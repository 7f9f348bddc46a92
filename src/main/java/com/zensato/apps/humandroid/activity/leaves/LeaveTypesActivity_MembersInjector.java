/*
 * Dagger members injector that fills three fields of LeaveTypesActivity. It holds one provider per
 * dependency, and injectMembers takes one instance from each provider and writes it into the
 * activity. The login presenter and the token register manager go through
 * BaseActivity_MembersInjector's static setters, and the leaves presenter goes through this
 * class's own injectMLeavesPresenter.
 */
package com.zensato.apps.humandroid.activity.leaves;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LeavesPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveTypesActivity_MembersInjector implements MembersInjector<LeaveTypesActivity> {
  /**
   * get() is called on each provider once per injectMembers call, so whether activities share an
   * instance depends on how each provider is scoped.
   */
  private final Provider<LoginPresenter> presenterProvider;
  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;
  private final Provider<LeavesPresenter> mLeavesPresenterProvider;

  public LeaveTypesActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LeavesPresenter> mLeavesPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mLeavesPresenterProvider = mLeavesPresenterProvider;
  }

  public static MembersInjector<LeaveTypesActivity> create(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LeavesPresenter> mLeavesPresenterProvider) {
    return new LeaveTypesActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mLeavesPresenterProvider);
  }

  @Override
  public void injectMembers(LeaveTypesActivity instance) {
    // The fields are filled in this order, so if a get() throws, the fields after it stay unset.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMLeavesPresenter(instance, mLeavesPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mLeavesPresenter must be visible from this package and cannot
   * be private.
   */
  public static void injectMLeavesPresenter(LeaveTypesActivity instance,
      LeavesPresenter mLeavesPresenter) {
    instance.mLeavesPresenter = mLeavesPresenter;
  }
}
