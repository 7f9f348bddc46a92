/*
 * Supplies a ScheduleNoteDetailsActivity with its login presenter, token register manager and
 * staff presenter from Dagger providers. The first two belong to the base activity and are set by
 * calling that class's static injector methods. The staff presenter field declared on this
 * activity is set after them. No shifts presenter is injected here.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleNoteDetailsActivity_MembersInjector implements MembersInjector<ScheduleNoteDetailsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  /**
   * Providers are stored, not resolved; nothing is fetched until injectMembers runs.
   */
  public ScheduleNoteDetailsActivity_MembersInjector(Provider<LoginPresenter> presenterProvider, Provider<TokenRegisterManager> mTokenRegisterManagerProvider, Provider<StaffPresenter> mStaffPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, with the providers in the same order.
   */
  public static MembersInjector<ScheduleNoteDetailsActivity> create(Provider<LoginPresenter> presenterProvider, Provider<TokenRegisterManager> mTokenRegisterManagerProvider, Provider<StaffPresenter> mStaffPresenterProvider) {
    return new ScheduleNoteDetailsActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mStaffPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleNoteDetailsActivity instance) {
    // Base fields are set before the subclass field, and each provider is queried once per
    // injectMembers call.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
  }

  /**
   * Direct write to a package-visible field, with no null check on the presenter passed in.
   */
  public static void injectMStaffPresenter(ScheduleNoteDetailsActivity instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }
}
