/*
 * Supplies EmployeeNotesActivity's injected fields: on every injectMembers call it takes a value
 * from each of three providers fixed at construction. It sets the base activity's presenter and
 * token register manager through BaseActivity_MembersInjector's static helpers, then sets the
 * activity's own mStaffPresenter. create is a static factory that only calls the constructor.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmployeeNotesActivity_MembersInjector implements MembersInjector<EmployeeNotesActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  /**
   * Supplies a StaffPresenter for this activity's own field, separate from the LoginPresenter that
   * presenterProvider gives the base class.
   */
  private final Provider<StaffPresenter> mStaffPresenterProvider;

  public EmployeeNotesActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
  }

  public static MembersInjector<EmployeeNotesActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    return new EmployeeNotesActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mStaffPresenterProvider);
  }

  @Override
  public void injectMembers(EmployeeNotesActivity instance) {
    // Base class fields are set before mStaffPresenter, and each provider is asked once per
    // injection.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
  }

  /**
   * Public and static so this single field can be set on its own; the value is stored as given.
   */
  public static void injectMStaffPresenter(EmployeeNotesActivity instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }
}
