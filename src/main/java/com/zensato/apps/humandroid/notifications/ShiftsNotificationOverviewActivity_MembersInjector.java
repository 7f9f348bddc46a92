/*
 * Injects a ShiftsNotificationOverviewActivity with four dependencies from Dagger providers. The
 * base-activity login presenter and token register manager are set first through the base
 * injector. The shifts and staff presenters declared on this activity are set after them.
 * injectMembers queries each provider once per call and writes the results straight into fields
 * with no null checks, so a provider that returns null leaves that field null. The static create
 * and inject methods allow building the injector or setting a single field without going through
 * the instance methods.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShiftsNotificationOverviewActivity_MembersInjector implements MembersInjector<ShiftsNotificationOverviewActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<ShiftsPresenter> mShiftsPresenterProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  /**
   * Holds providers rather than values, so each later injection fetches its dependencies at the
   * time it runs.
   */
  public ShiftsNotificationOverviewActivity_MembersInjector(Provider<LoginPresenter> presenterProvider, Provider<TokenRegisterManager> mTokenRegisterManagerProvider, Provider<ShiftsPresenter> mShiftsPresenterProvider, Provider<StaffPresenter> mStaffPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mShiftsPresenterProvider = mShiftsPresenterProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
  }

  /**
   * Argument order mirrors the constructor; the two presenter providers differ in type, so mixing
   * them up will not compile.
   */
  public static MembersInjector<ShiftsNotificationOverviewActivity> create(Provider<LoginPresenter> presenterProvider, Provider<TokenRegisterManager> mTokenRegisterManagerProvider, Provider<ShiftsPresenter> mShiftsPresenterProvider, Provider<StaffPresenter> mStaffPresenterProvider) {
    return new ShiftsNotificationOverviewActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mShiftsPresenterProvider, mStaffPresenterProvider);
  }

  @Override
  public void injectMembers(ShiftsNotificationOverviewActivity instance) {
    // The fully qualified call to the base class injector sets the superclass fields before this
    // class's own ones.
    com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMShiftsPresenter(instance, mShiftsPresenterProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private and reachable from this package.
   */
  public static void injectMShiftsPresenter(ShiftsNotificationOverviewActivity instance,
      ShiftsPresenter mShiftsPresenter) {
    instance.mShiftsPresenter = mShiftsPresenter;
  }

  public static void injectMStaffPresenter(ShiftsNotificationOverviewActivity instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }
}
