/*
 * Creates LoginViewModel objects on demand from five injected providers, one each for
 * AccountManager, AppBootstrapper, CrashLogger, AnalyticsTracker and PerformanceTracker. Either
 * the constructor or the static create method captures the providers without resolving them. Each
 * later get call resolves every provider in a fixed order and passes the results to newInstance,
 * which invokes the LoginViewModel constructor. Nothing is cached, so the only state is the five
 * final provider references.
 */
package com.zensato.apps.humandroid.viewmodels.login;

import com.zensato.app.core.manager.AccountManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.CrashLogger;
import com.zensato.apps.humandroid.analytics.PerformanceTracker;
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  public final Provider<AccountManager> sessionManagerProvider;

  public final Provider<AppBootstrapper> bootstrapperProvider;

  /**
   * Holds the CrashLogger provider, whose value becomes the third LoginViewModel constructor
   * argument.
   */
  public final Provider<CrashLogger> analyticsTrackerProvider;

  public final Provider<AnalyticsTracker> analyticsLoggerProvider;

  public final Provider<PerformanceTracker> analyticsEventsProvider;

  public LoginViewModelFactory(Provider<AccountManager> sessionManagerProvider,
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
  public LoginViewModel get() {
    // Resolves all five providers on every call, left to right, and builds a fresh view model. A
    // provider exception propagates out of this call, and a null value is passed on to the
    // constructor unchecked.
    return newInstance(sessionManagerProvider.get(), bootstrapperProvider.get(), analyticsTrackerProvider.get(), analyticsLoggerProvider.get(), analyticsEventsProvider.get());
  }

  /**
   * Static alternative to the constructor that forwards the five providers unchanged and leaves
   * them unresolved until get runs.
   */
  public static LoginViewModelFactory create(Provider<AccountManager> sessionManagerProvider,
      Provider<AppBootstrapper> bootstrapperProvider,
      Provider<CrashLogger> analyticsTrackerProvider,
      Provider<AnalyticsTracker> analyticsLoggerProvider,
      Provider<PerformanceTracker> analyticsEventsProvider) {
    return new LoginViewModelFactory(sessionManagerProvider, bootstrapperProvider, analyticsTrackerProvider, analyticsLoggerProvider, analyticsEventsProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the dependencies. Its parameter order
   * mirrors the LoginViewModel constructor.
   */
  public static LoginViewModel newInstance(AccountManager sessionManager,
      AppBootstrapper bootstrapper, CrashLogger analyticsTracker, AnalyticsTracker analyticsLogger,
      PerformanceTracker analyticsEvents) {
    return new LoginViewModel(sessionManager, bootstrapper, analyticsTracker, analyticsLogger, analyticsEvents);
  }
}
