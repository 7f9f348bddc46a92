/*
 * Creates PasswordViewModel objects from the same five dependency types, in the same order, as
 * LoginViewModelFactory: AccountManager, AppBootstrapper, CrashLogger, AnalyticsTracker and
 * PerformanceTracker. The constructor or create stores the providers. Every get call resolves each
 * one in that order before newInstance calls the PasswordViewModel constructor. The only state is
 * the five final provider references.
 */
package com.zensato.apps.humandroid.viewmodels.login;

import com.zensato.app.core.manager.AccountManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.CrashLogger;
import com.zensato.apps.humandroid.analytics.PerformanceTracker;
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PasswordViewModelFactory implements Factory<PasswordViewModel> {
  public final Provider<AccountManager> sessionManagerProvider;

  public final Provider<AppBootstrapper> bootstrapperProvider;

  /**
   * Provider of the CrashLogger handed to PasswordViewModel as its third argument.
   */
  public final Provider<CrashLogger> analyticsTrackerProvider;

  public final Provider<AnalyticsTracker> analyticsLoggerProvider;

  public final Provider<PerformanceTracker> analyticsEventsProvider;

  public PasswordViewModelFactory(Provider<AccountManager> sessionManagerProvider,
      Provider<AppBootstrapper> bootstrapperProvider,
      Provider<CrashLogger> analyticsTrackerProvider,
      Provider<AnalyticsTracker> analyticsLoggerProvider,
      Provider<PerformanceTracker> analyticsEventsProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.bootstrapperProvider = bootstrapperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.analyticsEventsProvider = analyticsEventsProvider;
  }

  @Override
  public PasswordViewModel get() {
    // Each call resolves every provider afresh and returns a new PasswordViewModel. Exceptions
    // from a provider propagate, and null values reach the constructor unchecked.
    return newInstance(sessionManagerProvider.get(), bootstrapperProvider.get(), analyticsTrackerProvider.get(), analyticsLoggerProvider.get(), analyticsEventsProvider.get());
  }

  /**
   * Static factory that forwards the providers unchanged to the constructor without resolving any
   * of them.
   */
  public static PasswordViewModelFactory create(Provider<AccountManager> sessionManagerProvider,
      Provider<AppBootstrapper> bootstrapperProvider,
      Provider<CrashLogger> analyticsTrackerProvider,
      Provider<AnalyticsTracker> analyticsLoggerProvider,
      Provider<PerformanceTracker> analyticsEventsProvider) {
    return new PasswordViewModelFactory(sessionManagerProvider, bootstrapperProvider, analyticsTrackerProvider, analyticsLoggerProvider, analyticsEventsProvider);
  }

  /**
   * Builds the view model from already resolved dependencies and passes them to the constructor in
   * the order received.
   */
  public static PasswordViewModel newInstance(AccountManager sessionManager,
      AppBootstrapper bootstrapper, CrashLogger analyticsTracker, AnalyticsTracker analyticsLogger,
      PerformanceTracker analyticsEvents) {
    return new PasswordViewModel(sessionManager, bootstrapper, analyticsTracker, analyticsLogger, analyticsEvents);
  }
}
