/*
 * Gives an OpenRequestsActivity its dependencies from three providers fixed at construction. The
 * base-activity login presenter and token register manager are set first, through the BaseActivity
 * helpers, and then the DTRPresenter is set through this class's static setter.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.DTRPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenRequestsActivity_MembersInjector implements MembersInjector<OpenRequestsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<DTRPresenter> dtrPresenterProvider;

  public OpenRequestsActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<DTRPresenter> dtrPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.dtrPresenterProvider = dtrPresenterProvider;
  }

  public static MembersInjector<OpenRequestsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<DTRPresenter> dtrPresenterProvider) {
    // Factory that is equivalent to the constructor, typed as MembersInjector.
    return new OpenRequestsActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, dtrPresenterProvider);
  }

  @Override
  public void injectMembers(OpenRequestsActivity instance) {
    // One get() per provider on each call; if a provider throws, only the fields assigned before
    // it are set.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectDtrPresenter(instance, dtrPresenterProvider.get());
  }

  /**
   * Writes the field directly, so a caller with a ready presenter can skip the provider; the field
   * must not be private, and null is stored as given.
   */
  public static void injectDtrPresenter(OpenRequestsActivity instance, DTRPresenter dtrPresenter) {
    instance.dtrPresenter = dtrPresenter;
  }
}
