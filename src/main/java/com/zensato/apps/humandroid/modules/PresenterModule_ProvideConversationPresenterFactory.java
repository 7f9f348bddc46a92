/*
 * Builds a ConversationPresenter from an AppPersistence and a ConversationManager through
 * PresenterModule.provideConversationPresenter. get() routes through the static provideInstance,
 * which resolves the providers, and then through the static proxy method, which calls the module
 * and rejects a null result. Nothing is cached between calls, so each get() returns whatever the
 * module method produces from fresh provider lookups.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.ConversationManager;
import com.zensato.apps.humandroid.presenter.ConversationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideConversationPresenterFactory implements Factory<ConversationPresenter> {
  private final PresenterModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<ConversationManager> conversationManagerProvider;

  public PresenterModule_ProvideConversationPresenterFactory(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<ConversationManager> conversationManagerProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.conversationManagerProvider = conversationManagerProvider;
  }

  @Override
  public ConversationPresenter get() {
    return provideInstance(module, appPersistenceProvider, conversationManagerProvider);
  }

  /**
   * Java evaluates the arguments left to right, so appPersistenceProvider is resolved before
   * conversationManagerProvider. A failure in either one keeps the module method from running.
   */
  public static ConversationPresenter provideInstance(PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<ConversationManager> conversationManagerProvider) {
    return proxyProvideConversationPresenter(module, appPersistenceProvider.get(), conversationManagerProvider.get());
  }

  public static PresenterModule_ProvideConversationPresenterFactory create(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<ConversationManager> conversationManagerProvider) {
    return new PresenterModule_ProvideConversationPresenterFactory(module, appPersistenceProvider, conversationManagerProvider);
  }

  /**
   * A null return from the module throws NullPointerException with the message below instead of
   * reaching the caller.
   */
  public static ConversationPresenter proxyProvideConversationPresenter(
      PresenterModule instance, AppPersistence persistence, ConversationManager conversationManager) {
    return Preconditions.checkNotNull(instance.provideConversationPresenter(persistence, conversationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
