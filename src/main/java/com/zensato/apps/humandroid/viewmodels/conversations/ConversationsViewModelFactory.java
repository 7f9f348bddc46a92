/*
 * Produces ConversationsViewModel instances from a DatabaseManager provider and a
 * ConversationManager provider. The providers are kept in public final fields set once in the
 * constructor. get resolves both on each call and forwards them to newInstance, which only invokes
 * the view model constructor.
 */
package com.zensato.apps.humandroid.viewmodels.conversations;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ConversationManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConversationsViewModelFactory implements Factory<ConversationsViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<ConversationManager> managerProvider;

  public ConversationsViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<ConversationManager> managerProvider) {
    this.databaseProvider = databaseProvider;
    this.managerProvider = managerProvider;
  }

  public static ConversationsViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<ConversationManager> managerProvider) {
    return new ConversationsViewModelFactory(databaseProvider, managerProvider);
  }

  /**
   * Usable directly with existing instances; the argument order matches the view model
   * constructor, database first.
   */
  public static ConversationsViewModel newInstance(DatabaseManager database,
      ConversationManager manager) {
    return new ConversationsViewModel(database, manager);
  }

  @Override
  public ConversationsViewModel get() {
    return newInstance(databaseProvider.get(), managerProvider.get());
  }
}
