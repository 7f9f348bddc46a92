/*
 * Supplies a custom filter activity with five dependencies: a login presenter and a token register
 * manager for its base activity, plus a custom filter presenter, a position-employee presenter and
 * a permission manager of its own. The five providers are fixed at construction. Each
 * injectMembers call reads every provider once and writes the result into the matching activity
 * field. The three static inject methods each set one field and can be called on their own.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.CustomFilterPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomFilterActivity_MembersInjector implements MembersInjector<CustomFilterActivity> {
  /**
   * Provider for a field declared by the base activity. Its value is passed to the base injector
   * rather than assigned here.
   */
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<CustomFilterPresenter> mCustomFilterPresenterProvider;

  private final Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider;

  private final Provider<PermissionManager> mPermissionManagerProvider;

  public CustomFilterActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<CustomFilterPresenter> mCustomFilterPresenterProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mCustomFilterPresenterProvider = mCustomFilterPresenterProvider;
    this.mPositionEmployeePresenterProvider = mPositionEmployeePresenterProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order the
   * injector reads them.
   */
  public static MembersInjector<CustomFilterActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<CustomFilterPresenter> mCustomFilterPresenterProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    return new CustomFilterActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mCustomFilterPresenterProvider, mPositionEmployeePresenterProvider, mPermissionManagerProvider);
  }

  @Override
  public void injectMembers(CustomFilterActivity instance) {
    // Base activity fields are filled first, then this activity's own three, in the order the
    // providers were passed. If any get call throws, the fields after it stay unset.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMCustomFilterPresenter(instance, mCustomFilterPresenterProvider.get());
    injectMPositionEmployeePresenter(instance, mPositionEmployeePresenterProvider.get());
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
  }

  /**
   * Writes the field directly, so the activity field must be visible within this package and
   * cannot be private.
   */
  public static void injectMCustomFilterPresenter(CustomFilterActivity instance,
      CustomFilterPresenter mCustomFilterPresenter) {
    instance.mCustomFilterPresenter = mCustomFilterPresenter;
  }

  public static void injectMPositionEmployeePresenter(CustomFilterActivity instance,
      PositionEmployeePresenter mPositionEmployeePresenter) {
    instance.mPositionEmployeePresenter = mPositionEmployeePresenter;
  }

  public static void injectMPermissionManager(CustomFilterActivity instance,
      PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }
}
