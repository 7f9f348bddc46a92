/*
 * Builds BottomNavigationViewModel instances for dependency injection. The constructor, or the
 * static create, stores seven providers. get asks each provider for one value in field order and
 * hands them to newInstance, which passes them straight to the view model constructor. Nothing is
 * cached here, so every get call builds a new view model. Whether the dependencies themselves are
 * shared depends on how each provider is bound.
 */
package com.zensato.apps.humandroid.viewmodels;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.PushTokenManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.CrashLogger;
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BottomNavigationViewModelFactory implements Factory<BottomNavigationViewModel> {
  /**
   * Providers are stored instead of resolved objects, so dependencies are fetched only when get
   * runs, not when the factory is built.
   */
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<PermissionsManager> permissionsProvider;

  /**
   * Supplies the PushTokenManager passed as the view model's third argument.
   */
  public final Provider<PushTokenManager> coreManagerProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public final Provider<AccountManager> userManagerProvider;

  /**
   * Supplies the CrashLogger passed as the view model's sixth argument.
   */
  public final Provider<CrashLogger> analyticsDataProvider;

  public final Provider<AppBootstrapper> bootstrapProvider;

  public BottomNavigationViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider,
      Provider<PushTokenManager> coreManagerProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<AccountManager> userManagerProvider,
      Provider<CrashLogger> analyticsDataProvider, Provider<AppBootstrapper> bootstrapProvider) {
    this.databaseProvider = databaseProvider;
    this.permissionsProvider = permissionsProvider;
    this.coreManagerProvider = coreManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.userManagerProvider = userManagerProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.bootstrapProvider = bootstrapProvider;
  }

  @Override
  public BottomNavigationViewModel get() {
    // Argument order must follow newInstance's parameter list. Whatever a provider returns, null
    // included, is passed on unchecked, and an exception from any provider ends the call.
    return newInstance(databaseProvider.get(), permissionsProvider.get(), coreManagerProvider.get(), analyticsProvider.get(), userManagerProvider.get(), analyticsDataProvider.get(), bootstrapProvider.get());
  }

  public static BottomNavigationViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider,
      Provider<PushTokenManager> coreManagerProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<AccountManager> userManagerProvider,
      Provider<CrashLogger> analyticsDataProvider, Provider<AppBootstrapper> bootstrapProvider) {
    // Same result as the constructor given the same arguments in the same order.
    return new BottomNavigationViewModelFactory(databaseProvider, permissionsProvider, coreManagerProvider, analyticsProvider, userManagerProvider, analyticsDataProvider, bootstrapProvider);
  }

  public static BottomNavigationViewModel newInstance(DatabaseManager databaseManager,
      PermissionsManager permissionsManager, PushTokenManager notificationsAndTracking,
      AnalyticsTracker analyticsTracker, AccountManager userManagerPermissions,
      CrashLogger analyticsKeyUserTypeLifecycle, AppBootstrapper applicationBootstrapper) {
    // Lets callers that already hold all seven dependencies build the view model without going
    // through providers.
    return new BottomNavigationViewModel(databaseManager, permissionsManager, notificationsAndTracking, analyticsTracker, userManagerPermissions, analyticsKeyUserTypeLifecycle, applicationBootstrapper);
  }
}
