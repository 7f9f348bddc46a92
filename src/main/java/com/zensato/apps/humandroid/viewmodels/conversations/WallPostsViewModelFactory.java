/*
 * Creates WallPostsViewModel instances by pairing a DatabaseManager provider with a
 * WallMessageManager provider. create and the constructor just store the two providers. Each get
 * call resolves both again and builds a new view model through newInstance.
 */
package com.zensato.apps.humandroid.viewmodels.conversations;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.WallMessageManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WallPostsViewModelFactory implements Factory<WallPostsViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<WallMessageManager> managerProvider;

  public WallPostsViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<WallMessageManager> managerProvider) {
    this.databaseProvider = databaseProvider;
    this.managerProvider = managerProvider;
  }

  public static WallPostsViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<WallMessageManager> managerProvider) {
    return new WallPostsViewModelFactory(databaseProvider, managerProvider);
  }

  /**
   * Takes the database before the manager, matching the WallPostsViewModel constructor; it needs
   * no provider, so it also accepts hand-built instances.
   */
  public static WallPostsViewModel newInstance(DatabaseManager database,
      WallMessageManager manager) {
    return new WallPostsViewModel(database, manager);
  }

  @Override
  public WallPostsViewModel get() {
    return newInstance(databaseProvider.get(), managerProvider.get());
  }
}
