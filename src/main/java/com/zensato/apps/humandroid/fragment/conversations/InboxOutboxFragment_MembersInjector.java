package com.zensato.apps.humandroid.fragment.conversations;

import com.zensato.apps.humandroid.presenter.ConversationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills the non-private field mConversationPresenter. It runs from injectFragment.
 */
public final class InboxOutboxFragment_MembersInjector
    implements MembersInjector<InboxOutboxFragment> {
  private final Provider<ConversationPresenter> mConversationPresenterProvider;

  public InboxOutboxFragment_MembersInjector(
      Provider<ConversationPresenter> mConversationPresenterProvider) {
    this.mConversationPresenterProvider = mConversationPresenterProvider;
  }

  public static MembersInjector<InboxOutboxFragment> create(
      Provider<ConversationPresenter> mConversationPresenterProvider) {
    return new InboxOutboxFragment_MembersInjector(mConversationPresenterProvider);
  }

  @Override
  public void injectMembers(InboxOutboxFragment instance) {
    // Takes a value from the provider on each injection; whether that is a new presenter depends
    // on the binding's scope.
    injectMConversationPresenter(instance, mConversationPresenterProvider.get());
  }

  public static void injectMConversationPresenter(
      InboxOutboxFragment instance, ConversationPresenter mConversationPresenter) {
    instance.mConversationPresenter = mConversationPresenter;
  }
}
