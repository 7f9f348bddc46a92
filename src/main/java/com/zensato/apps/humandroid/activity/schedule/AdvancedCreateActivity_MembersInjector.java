/*
 * Fills the dependency fields of an AdvancedCreateActivity from three providers fixed at
 * construction. injectMembers passes the login presenter and token register manager to the
 * BaseActivity helpers first, and then sets the shift edit presenter through this class's static
 * setter. The base-class fields are therefore always set before the subclass field.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.ShiftEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvancedCreateActivity_MembersInjector implements MembersInjector<AdvancedCreateActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<ShiftEditPresenter> mShiftEditPresenterProvider;

  public AdvancedCreateActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ShiftEditPresenter> mShiftEditPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mShiftEditPresenterProvider = mShiftEditPresenterProvider;
  }

  /**
   * Builds the same injector as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<AdvancedCreateActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ShiftEditPresenter> mShiftEditPresenterProvider) {
    return new AdvancedCreateActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mShiftEditPresenterProvider);
  }

  @Override
  public void injectMembers(AdvancedCreateActivity instance) {
    // Calls get() once on each provider per injection; if one throws, the fields set before it
    // stay set and the later ones stay untouched.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    injectMShiftEditPresenter(instance, mShiftEditPresenterProvider.get());
  }

  /**
   * Static so a caller can assign a ready presenter without a provider; it writes the field
   * directly, so the field cannot be private and a null argument is stored as is.
   */
  public static void injectMShiftEditPresenter(
      AdvancedCreateActivity instance, ShiftEditPresenter mShiftEditPresenter) {
    instance.mShiftEditPresenter = mShiftEditPresenter;
  }
}
