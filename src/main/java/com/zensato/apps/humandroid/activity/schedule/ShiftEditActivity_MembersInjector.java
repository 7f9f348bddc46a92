/*
 * Fills a shift edit activity's injected fields from two providers supplied at construction. Each
 * injectMembers call takes one value from each provider and hands both to the base activity's
 * injector helpers, so this injector sets no fields declared by the activity itself.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShiftEditActivity_MembersInjector implements MembersInjector<ShiftEditActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  public ShiftEditActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
  }

  public static MembersInjector<ShiftEditActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    return new ShiftEditActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider);
  }

  @Override
  public void injectMembers(ShiftEditActivity instance) {
    // Both values go into fields the base activity owns. The login presenter is set before the
    // token register manager, and a provider that throws stops injection before the later field.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
  }
}
