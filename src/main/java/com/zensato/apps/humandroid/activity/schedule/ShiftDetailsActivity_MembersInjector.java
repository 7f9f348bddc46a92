package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ShiftDetailsActivity's injected fields: the two base-class members and its own shift
 * presenter. It keeps only providers, so one instance serves any number of activities.
 */
public final class ShiftDetailsActivity_MembersInjector
    implements MembersInjector<ShiftDetailsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<ShiftPresenter2> presenterProvider2;

  public ShiftDetailsActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ShiftPresenter2> presenterProvider2) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.presenterProvider2 = presenterProvider2;
  }

  public static MembersInjector<ShiftDetailsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ShiftPresenter2> presenterProvider2) {
    return new ShiftDetailsActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, presenterProvider2);
  }

  /**
   * Base-class members are injected before its own presenter. Each provider is asked again on every
   * call, so it decides whether instances are shared.
   */
  @Override
  public void injectMembers(ShiftDetailsActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    instance.presenter = presenterProvider2.get();
  }

  /**
   * Sets only its own presenter and leaves the base-class members as they are.
   */
  public static void injectPresenter(
      ShiftDetailsActivity instance, ShiftPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
