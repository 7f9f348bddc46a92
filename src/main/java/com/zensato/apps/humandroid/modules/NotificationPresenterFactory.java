/*
 * Builds a NotificationPresenter on demand from PresenterModule using a DatabaseManager and a
 * NotificationManager2. get() resolves both providers and hands them to proxyProvide, which calls
 * provideNotificationPresenter and rejects a null result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.NotificationManager2;
import com.zensato.apps.humandroid.presenter.NotificationPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationPresenterFactory implements Factory<NotificationPresenter> {
  public final PresenterModule module;

  public final Provider<DatabaseManager> databaseProvider;

  /**
   * Supplies the NotificationManager2; UserManagerFactory produces that type and can serve as this
   * provider.
   */
  public final Provider<NotificationManager2> userManagerProvider;

  public NotificationPresenterFactory(
      PresenterModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<NotificationManager2> userManagerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static NotificationPresenterFactory create(
      PresenterModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<NotificationManager2> userManagerProvider) {
    return new NotificationPresenterFactory(module, databaseProvider, userManagerProvider);
  }

  /**
   * A null from the module throws NullPointerException instead of reaching the caller.
   */
  public static NotificationPresenter proxyProvide(
      PresenterModule instance,
      DatabaseManager databaseManager,
      NotificationManager2 userManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideNotificationPresenter(databaseManager, userManager));
  }

  @Override
  public NotificationPresenter get() {
    // Both providers are resolved anew on every call, database first.
    return proxyProvide(module, databaseProvider.get(), userManagerProvider.get());
  }
}
