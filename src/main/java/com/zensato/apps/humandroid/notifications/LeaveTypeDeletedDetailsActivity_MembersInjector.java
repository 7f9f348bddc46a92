package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LeavesPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two BaseActivity fields first, then the activity's own mLeavesPresenter.
 */
public final class LeaveTypeDeletedDetailsActivity_MembersInjector
    implements MembersInjector<LeaveTypeDeletedDetailsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<LeavesPresenter> mLeavesPresenterProvider;

  public LeaveTypeDeletedDetailsActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LeavesPresenter> mLeavesPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mLeavesPresenterProvider = mLeavesPresenterProvider;
  }

  public static MembersInjector<LeaveTypeDeletedDetailsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LeavesPresenter> mLeavesPresenterProvider) {
    return new LeaveTypeDeletedDetailsActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mLeavesPresenterProvider);
  }

  @Override
  public void injectMembers(LeaveTypeDeletedDetailsActivity instance) {
    // Base-class fields are set through BaseActivity_MembersInjector before the subclass field, so
    // the assignment order is base first.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    // Each injection asks the provider again. Whether the LeavesPresenter is shared depends on its
    // scope.
    injectMLeavesPresenter(instance, mLeavesPresenterProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay accessible from this package.
   */
  public static void injectMLeavesPresenter(
      LeaveTypeDeletedDetailsActivity instance, LeavesPresenter mLeavesPresenter) {
    instance.mLeavesPresenter = mLeavesPresenter;
  }
}
