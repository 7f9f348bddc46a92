/*
 * Fills the dependency fields of a ReplyConversationActivity from three providers: the login
 * presenter and token register manager go through the base activity's injector, and the
 * conversation presenter is set through injectMConversationPresenter. The providers are kept from
 * construction and queried on every injectMembers call.
 */
package com.zensato.apps.humandroid.activity.conversations;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.ConversationPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyConversationActivity_MembersInjector implements MembersInjector<ReplyConversationActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<ConversationPresenter> mConversationPresenterProvider;

  public ReplyConversationActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ConversationPresenter> mConversationPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mConversationPresenterProvider = mConversationPresenterProvider;
  }

  /**
   * Equivalent to the constructor, but returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<ReplyConversationActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ConversationPresenter> mConversationPresenterProvider) {
    return new ReplyConversationActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mConversationPresenterProvider);
  }

  @Override
  public void injectMembers(ReplyConversationActivity instance) {
    // Base fields are set before the subclass field, and each get() may return a new or a shared
    // object depending on the provider.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMConversationPresenter(instance, mConversationPresenterProvider.get());
  }

  public static void injectMConversationPresenter(ReplyConversationActivity instance,
      ConversationPresenter mConversationPresenter) {
    // The value is written to the activity's field named presenter.
    instance.presenter = mConversationPresenter;
  }
}
