/*
 * Fills a PublishActivity's dependency fields from three providers fixed at construction. The
 * login presenter and token register manager go through the BaseActivity helpers, and the shifts
 * presenter goes through this class's static setter. Because of this order, the base-class fields
 * are always set before the subclass field.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishActivity_MembersInjector implements MembersInjector<PublishActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<ShiftsPresenter> mShiftsPresenterProvider;

  public PublishActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ShiftsPresenter> mShiftsPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mShiftsPresenterProvider = mShiftsPresenterProvider;
  }

  public static MembersInjector<PublishActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ShiftsPresenter> mShiftsPresenterProvider) {
    // Builds the same injector as the constructor, returned as the MembersInjector interface.
    return new PublishActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mShiftsPresenterProvider);
  }

  @Override
  public void injectMembers(PublishActivity instance) {
    // Asks each provider once per injection; if one throws, the earlier fields stay set and the
    // later ones remain empty.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    injectMShiftsPresenter(instance, mShiftsPresenterProvider.get());
  }

  /**
   * Static so a ready presenter can be assigned without a provider; the field is written directly,
   * so it cannot be private and a null is stored unchecked.
   */
  public static void injectMShiftsPresenter(
      PublishActivity instance, ShiftsPresenter mShiftsPresenter) {
    instance.mShiftsPresenter = mShiftsPresenter;
  }
}
