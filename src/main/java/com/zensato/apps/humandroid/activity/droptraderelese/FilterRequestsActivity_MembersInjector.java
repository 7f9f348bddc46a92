/*
 * Fills the dependency fields of a FilterRequestsActivity from four providers stored at
 * construction. injectMembers first passes the login presenter and token register manager to the
 * BaseActivity injector, which sets the inherited fields. It then sets the activity's own
 * DTRPresenter and PositionEmployeePresenter through the two static helpers below. Each provider's
 * get is called once per injectMembers call, so whether two activities share an instance depends
 * on how that provider is bound, not on this class.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.DTRPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterRequestsActivity_MembersInjector implements MembersInjector<FilterRequestsActivity> {
  /**
   * Only stored here and read in injectMembers, where it supplies the inherited presenter field
   * rather than a field declared on the activity itself.
   */
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<DTRPresenter> mDTRPresenterProvider;

  private final Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider;

  public FilterRequestsActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<DTRPresenter> mDTRPresenterProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mDTRPresenterProvider = mDTRPresenterProvider;
    this.mPositionEmployeePresenterProvider = mPositionEmployeePresenterProvider;
  }

  /**
   * Static factory with the same arguments, in the same order, as the constructor; it returns the
   * injector typed as the MembersInjector interface.
   */
  public static MembersInjector<FilterRequestsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<DTRPresenter> mDTRPresenterProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider) {
    return new FilterRequestsActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mDTRPresenterProvider, mPositionEmployeePresenterProvider);
  }

  @Override
  public void injectMembers(FilterRequestsActivity instance) {
    // Inherited fields are set by the base-class injector's static helpers, and always before this
    // activity's own fields.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMDTRPresenter(instance, mDTRPresenterProvider.get());
    // Each helper is a plain field assignment with no null check, so whatever a provider returns
    // is stored as is.
    injectMPositionEmployeePresenter(instance, mPositionEmployeePresenterProvider.get());
  }

  /**
   * Writes the field directly, so mDTRPresenter must be accessible from this package; it can also
   * be called alone to set only this one field.
   */
  public static void injectMDTRPresenter(FilterRequestsActivity instance, DTRPresenter mDTRPresenter) {
    instance.mDTRPresenter = mDTRPresenter;
  }

  public static void injectMPositionEmployeePresenter(FilterRequestsActivity instance, PositionEmployeePresenter mPositionEmployeePresenter) {
    instance.mPositionEmployeePresenter = mPositionEmployeePresenter;
  }
}
