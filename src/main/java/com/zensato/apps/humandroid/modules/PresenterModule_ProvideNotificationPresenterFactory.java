/*
 * Supplies a NotificationPresenter by resolving a DatabaseManager and a NotificationManager2 and
 * passing both to PresenterModule.provideNotificationPresenter. get() hands its stored fields to
 * the static provideInstance, which resolves the providers and calls
 * proxyProvideNotificationPresenter, where the module is invoked and a null result is refused. No
 * presenter is kept, so each get() repeats the whole sequence.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.NotificationManager2;
import com.zensato.apps.humandroid.presenter.NotificationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideNotificationPresenterFactory implements Factory<NotificationPresenter> {
  private final PresenterModule module;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<NotificationManager2> managerProvider;

  public PresenterModule_ProvideNotificationPresenterFactory(PresenterModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<NotificationManager2> managerProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public NotificationPresenter get() {
    // Uses the static path so the instance and static routes build the presenter the same way.
    return provideInstance(module, databaseManagerProvider, managerProvider);
  }

  public static NotificationPresenter provideInstance(PresenterModule module, Provider<DatabaseManager> databaseManagerProvider, Provider<NotificationManager2> managerProvider) {
    // The database is resolved before the notification manager. If either provider throws, the
    // module method is never reached.
    return proxyProvideNotificationPresenter(module, databaseManagerProvider.get(), managerProvider.get());
  }

  public static PresenterModule_ProvideNotificationPresenterFactory create(PresenterModule module, Provider<DatabaseManager> databaseManagerProvider, Provider<NotificationManager2> managerProvider) {
    // Stores the module and both providers without calling them.
    return new PresenterModule_ProvideNotificationPresenterFactory(module, databaseManagerProvider, managerProvider);
  }

  public static NotificationPresenter proxyProvideNotificationPresenter(PresenterModule instance, DatabaseManager databaseManager, NotificationManager2 manager) {
    // checkNotNull raises a NullPointerException with this message when the module yields null, so
    // a successful get() always returns a non-null presenter.
    return Preconditions.checkNotNull(instance.provideNotificationPresenter(databaseManager, manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
