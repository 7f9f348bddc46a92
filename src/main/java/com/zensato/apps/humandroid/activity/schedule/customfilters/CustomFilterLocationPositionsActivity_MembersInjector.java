/*
 * Supplies a custom filter location positions activity with a login presenter and a token register
 * manager for its base activity, and a position-employee presenter for itself. Each injectMembers
 * call pulls one value from each of the three providers. It passes the first two to the base
 * injector's helpers and assigns the third through the static helper below.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomFilterLocationPositionsActivity_MembersInjector implements MembersInjector<CustomFilterLocationPositionsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider;

  public CustomFilterLocationPositionsActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mPositionEmployeePresenterProvider = mPositionEmployeePresenterProvider;
  }

  /**
   * Equivalent to the constructor. Callers pass the providers in login, token, position-employee
   * order.
   */
  public static MembersInjector<CustomFilterLocationPositionsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider) {
    return new CustomFilterLocationPositionsActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mPositionEmployeePresenterProvider);
  }

  @Override
  public void injectMembers(CustomFilterLocationPositionsActivity instance) {
    // Base activity fields are injected before the activity's own field, in provider order.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMPositionEmployeePresenter(instance, mPositionEmployeePresenterProvider.get());
  }

  /**
   * Sets this one field directly and nothing else, so it can inject the value without the other
   * providers.
   */
  public static void injectMPositionEmployeePresenter(
      CustomFilterLocationPositionsActivity instance,
      PositionEmployeePresenter mPositionEmployeePresenter) {
    instance.mPositionEmployeePresenter = mPositionEmployeePresenter;
  }
}
