/*
 * Builds a UserSyncPresenter on demand from PresenterModule from six dependencies: a LoginManager,
 * an AppBootstrapper, a DatabaseManager, a CrashLogger, an AnalyticsTracker and an AccountManager.
 * The constructor and create store only the providers, so none of them runs until get(). get()
 * resolves all six in a fixed order and passes them through proxyProvide, which calls
 * provideUserSyncPresenter and rejects a null result. Nothing is cached, so every get() asks the
 * module again.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.LoginManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.CrashLogger;
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper;
import com.zensato.apps.humandroid.presenter.UserSyncPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserSyncPresenterFactory implements Factory<UserSyncPresenter> {
  public final PresenterModule module;

  /**
   * Supplies the LoginManager passed first to provideUserSyncPresenter.
   */
  public final Provider<LoginManager> sessionManagerProvider;

  /**
   * Supplies the AppBootstrapper passed second.
   */
  public final Provider<AppBootstrapper> bootstrapLoaderProvider;

  public final Provider<DatabaseManager> databaseProvider;

  /**
   * Supplies the CrashLogger passed fourth.
   */
  public final Provider<CrashLogger> eventTrackerProvider;

  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Supplies the AccountManager passed last.
   */
  public final Provider<AccountManager> configManagerProvider;

  /**
   * The parameter order must stay aligned with create, proxyProvide and the module method, since
   * several slots could be mixed up only by position.
   */
  public UserSyncPresenterFactory(
      PresenterModule module,
      Provider<LoginManager> sessionManagerProvider,
      Provider<AppBootstrapper> bootstrapLoaderProvider,
      Provider<DatabaseManager> databaseProvider,
      Provider<CrashLogger> eventTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AccountManager> configManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.bootstrapLoaderProvider = bootstrapLoaderProvider;
    this.databaseProvider = databaseProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  public static UserSyncPresenterFactory create(
      PresenterModule module,
      Provider<LoginManager> sessionManagerProvider,
      Provider<AppBootstrapper> bootstrapLoaderProvider,
      Provider<DatabaseManager> databaseProvider,
      Provider<CrashLogger> eventTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AccountManager> configManagerProvider) {
    return new UserSyncPresenterFactory(
        module,
        sessionManagerProvider,
        bootstrapLoaderProvider,
        databaseProvider,
        eventTrackerProvider,
        analyticsTrackerProvider,
        configManagerProvider);
  }

  public static UserSyncPresenter proxyProvide(
      PresenterModule instance,
      LoginManager sessionManager,
      AppBootstrapper bootstrapLoader,
      DatabaseManager databaseManager,
      CrashLogger eventTracker,
      AnalyticsTracker analyticsTracker,
      AccountManager configManager) {
    // Arguments reach provideUserSyncPresenter in the same order as this method's parameters; a
    // null return makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserSyncPresenter(
        sessionManager,
        bootstrapLoader,
        databaseManager,
        eventTracker,
        analyticsTracker,
        configManager));
  }

  @Override
  public UserSyncPresenter get() {
    // Java evaluates arguments left to right, so the LoginManager is resolved first and the
    // AccountManager last; an exception from any provider stops the call before later providers or
    // the module run.
    return proxyProvide(
        module,
        sessionManagerProvider.get(),
        bootstrapLoaderProvider.get(),
        databaseProvider.get(),
        eventTrackerProvider.get(),
        analyticsTrackerProvider.get(),
        configManagerProvider.get());
  }
}
