/*
 * Fills a ShiftAcknowledgeActivity's injected fields: the login presenter and token register
 * manager that live in the base activity class, and the activity's own shifts presenter. Only
 * providers are stored, so the injector can be reused across activities. Every injectMembers call
 * asks each provider again.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShiftAcknowledgeActivity_MembersInjector
    implements MembersInjector<ShiftAcknowledgeActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<ShiftsPresenter> mShiftsPresenterProvider;

  public ShiftAcknowledgeActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ShiftsPresenter> mShiftsPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mShiftsPresenterProvider = mShiftsPresenterProvider;
  }

  public static MembersInjector<ShiftAcknowledgeActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ShiftsPresenter> mShiftsPresenterProvider) {
    return new ShiftAcknowledgeActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mShiftsPresenterProvider);
  }

  @Override
  public void injectMembers(ShiftAcknowledgeActivity instance) {
    // Base-class members are set before mShiftsPresenter. If any provider throws, the fields after
    // it stay unset.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    instance.mShiftsPresenter = mShiftsPresenterProvider.get();
  }

  /**
   * Sets only the shifts presenter and leaves the base-class members untouched. The direct field
   * write requires mShiftsPresenter to be visible inside this package.
   */
  public static void injectMShiftsPresenter(
      ShiftAcknowledgeActivity instance, ShiftsPresenter mShiftsPresenter) {
    instance.mShiftsPresenter = mShiftsPresenter;
  }
}
