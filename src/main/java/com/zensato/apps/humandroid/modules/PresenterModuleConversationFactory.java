/*
 * Builds a ConversationPresenter from the DatabaseManager, a ConversationManager and a
 * ChangeMediator, resolved on each get() and passed to
 * PresenterModule.provideConversationPresenter. Because that method calls new every time, each
 * get() yields a fresh presenter with the application context. proxyProvide performs the same call
 * for callers that already hold the three objects.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ConversationManager;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.ConversationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModuleConversationFactory implements Factory<ConversationPresenter> {
  public final PresenterModule module;

  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  public final javax.inject.Provider<ConversationManager> conversationManagerProvider;

  public final javax.inject.Provider<ChangeMediator> changeMediatorProvider;

  public PresenterModuleConversationFactory(
      PresenterModule module,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<ConversationManager> conversationManagerProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.conversationManagerProvider = conversationManagerProvider;
    this.changeMediatorProvider = changeMediatorProvider;
  }

  @Override
  public ConversationPresenter get() {
    // The providers are asked in the order database, conversation manager, change mediator. If an
    // earlier provider throws, the later ones are never asked.
    return proxyProvide(module, databaseProvider.get(), conversationManagerProvider.get(), changeMediatorProvider.get());
  }

  public static PresenterModuleConversationFactory create(
      PresenterModule module,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<ConversationManager> conversationManagerProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider) {
    return new PresenterModuleConversationFactory(module, databaseProvider, conversationManagerProvider, changeMediatorProvider);
  }

  public static ConversationPresenter proxyProvide(
      PresenterModule instance,
      DatabaseManager databaseManager,
      ConversationManager conversationManager,
      ChangeMediator changeMediator) {
    // Arguments are forwarded in the same order the module method declares them. A null result
    // would be rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConversationPresenter(databaseManager, conversationManager, changeMediator));
  }
}
