package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.HumanityNotificationManager;
import com.zensato.apps.humandroid.presenter.NotificationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces NotificationPresenter by calling PresenterModule.provideNotificationPresenter on every
 * get(). No instance is held here.
 */
public final class PresenterModule_ProvideNotificationPresenterFactory implements Factory<NotificationPresenter> {
  private final PresenterModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<HumanityNotificationManager> managerProvider;

  public PresenterModule_ProvideNotificationPresenterFactory(PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<HumanityNotificationManager> managerProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public NotificationPresenter get() {
    return provideInstance(module, appPersistenceProvider, managerProvider);
  }

  public static NotificationPresenter provideInstance(PresenterModule module, Provider<AppPersistence> appPersistenceProvider, Provider<HumanityNotificationManager> managerProvider) {
    // Persistence is resolved before the notification manager. If either provider throws, the
    // module method is never reached.
    return proxyProvideNotificationPresenter(module, appPersistenceProvider.get(), managerProvider.get());
  }

  public static PresenterModule_ProvideNotificationPresenterFactory create(PresenterModule module, Provider<AppPersistence> appPersistenceProvider, Provider<HumanityNotificationManager> managerProvider) {
    return new PresenterModule_ProvideNotificationPresenterFactory(module, appPersistenceProvider, managerProvider);
  }

  public static NotificationPresenter proxyProvideNotificationPresenter(PresenterModule instance, AppPersistence appPersistence, HumanityNotificationManager manager) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNotificationPresenter(appPersistence, manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
