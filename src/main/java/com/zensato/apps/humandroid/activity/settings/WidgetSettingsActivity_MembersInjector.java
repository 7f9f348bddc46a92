/*
 * Fills WidgetSettingsActivity's injected fields with Dagger. create wraps two providers, and
 * injectMembers pulls a LoginPresenter and a TokenRegisterManager from them. It hands both to the
 * base activity's injection helpers, so the activity gets no fields of its own here.
 */
package com.zensato.apps.humandroid.activity.settings;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetSettingsActivity_MembersInjector implements MembersInjector<WidgetSettingsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  public WidgetSettingsActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
  }

  public static MembersInjector<WidgetSettingsActivity> create(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    return new WidgetSettingsActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider);}

  @Override
  public void injectMembers(WidgetSettingsActivity instance) {
    // The providers are read only when an instance is injected, so each injection asks them
    // afresh; whether that yields a new presenter depends on how the provider is scoped.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
  }
}
