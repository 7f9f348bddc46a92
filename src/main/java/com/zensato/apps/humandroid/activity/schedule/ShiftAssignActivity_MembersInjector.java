/*
 * Fills a ShiftAssignActivity's injected fields: the login presenter and token register manager
 * owned by the base activity class, and the activity's own shift edit presenter. The injector
 * holds only providers, so one instance can inject many activities. Each injectMembers call gets
 * fresh values from all three providers.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.ShiftEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShiftAssignActivity_MembersInjector
    implements MembersInjector<ShiftAssignActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<ShiftEditPresenter> mEditPresenterProvider;

  public ShiftAssignActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ShiftEditPresenter> mEditPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mEditPresenterProvider = mEditPresenterProvider;
  }

  public static MembersInjector<ShiftAssignActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ShiftEditPresenter> mEditPresenterProvider) {
    return new ShiftAssignActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mEditPresenterProvider);
  }

  @Override
  public void injectMembers(ShiftAssignActivity instance) {
    // Base-class members come first, through BaseActivity_MembersInjector's static setters, then
    // mEditPresenter. A throwing provider leaves later fields unset.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    instance.mEditPresenter = mEditPresenterProvider.get();
  }

  /**
   * Sets only the edit presenter, leaving the base-class members as they are.
   */
  public static void injectMEditPresenter(
      ShiftAssignActivity instance, ShiftEditPresenter mEditPresenter) {
    instance.mEditPresenter = mEditPresenter;
  }
}
