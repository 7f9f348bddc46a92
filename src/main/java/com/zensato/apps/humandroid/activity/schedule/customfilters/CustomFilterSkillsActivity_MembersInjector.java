/*
 * Fills a skills filter activity's injected fields. Base-activity values are set first through the
 * shared base injector, then a staff presenter through this class's static setter. create and the
 * constructor only store the three providers; values are fetched from them on each injectMembers
 * call.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomFilterSkillsActivity_MembersInjector implements MembersInjector<CustomFilterSkillsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  /**
   * Provider for the only field set by this class's own setter.
   */
  private final Provider<StaffPresenter> mStaffPresenterProvider;

  public CustomFilterSkillsActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
  }

  public static MembersInjector<CustomFilterSkillsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    return new CustomFilterSkillsActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mStaffPresenterProvider);
  }

  @Override
  public void injectMembers(CustomFilterSkillsActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    // Runs after the base-activity setters, so the staff presenter is the last field assigned.
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
  }

  /**
   * Plain assignment without checks; static so it can be called without building an injector.
   */
  public static void injectMStaffPresenter(CustomFilterSkillsActivity instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }
}
