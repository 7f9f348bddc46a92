package com.zensato.apps.humandroid.activity.leaves;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.KtShiftsPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects LeaveConflictsActivity: the base activity's presenter and token manager, then the shifts
 * presenter.
 */
public final class LeaveConflictsActivity_MembersInjector implements MembersInjector<LeaveConflictsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<KtShiftsPresenter> mShiftsPresenterProvider;

  public LeaveConflictsActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<KtShiftsPresenter> mShiftsPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mShiftsPresenterProvider = mShiftsPresenterProvider;
  }

  public static MembersInjector<LeaveConflictsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<KtShiftsPresenter> mShiftsPresenterProvider) {
    return new LeaveConflictsActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mShiftsPresenterProvider);
  }

  /**
   * Base-class fields are assigned before mShiftsPresenter, and each provider is asked for a value
   * on every call.
   */
  @Override
  public void injectMembers(LeaveConflictsActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMShiftsPresenter(instance, mShiftsPresenterProvider.get());
  }

  /**
   * The field is typed KtShiftsPresenter and assigned directly, so it must stay non-private.
   */
  public static void injectMShiftsPresenter(LeaveConflictsActivity instance,
      KtShiftsPresenter mShiftsPresenter) {
    instance.mShiftsPresenter = mShiftsPresenter;
  }
}
