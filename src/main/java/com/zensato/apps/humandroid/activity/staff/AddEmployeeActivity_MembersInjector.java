/*
 * Fills an AddEmployeeActivity's injected fields through Dagger's MembersInjector contract. The
 * two providers taken at construction are each asked for a value on every injectMembers call.
 * Those values go to BaseActivity_MembersInjector's static setters, so only base-class fields are
 * set here.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEmployeeActivity_MembersInjector implements MembersInjector<AddEmployeeActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  public AddEmployeeActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
  }

  public static MembersInjector<AddEmployeeActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    return new AddEmployeeActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider);
  }

  @Override
  public void injectMembers(AddEmployeeActivity instance) {
    // The presenter is set before the token manager. Each get() runs only now, so a provider that
    // throws leaves the token manager unset.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
  }
}
