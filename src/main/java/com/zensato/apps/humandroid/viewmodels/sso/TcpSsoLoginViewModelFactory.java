/*
 * Creates TcpSsoLoginViewModel objects for Dagger from an AccountManager, a TimecoRepository, an
 * AnalyticsTracker, a CrashLogger and an AppBootstrapper. get() resolves these in that order and
 * passes them straight to newInstance, which builds a new view model with new on each call. The
 * static create() and newInstance methods let other wiring code build the factory, or the view
 * model itself, without reflection.
 */
package com.zensato.apps.humandroid.viewmodels.sso;

import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.TimecoRepository;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.CrashLogger;
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies TcpSsoLoginViewModel from five providers, which stay unresolved until get().
 */
public final class TcpSsoLoginViewModelFactory implements Factory<TcpSsoLoginViewModel> {
  /**
   * Supplies the AccountManager that becomes the view model's first constructor argument.
   */
  public final Provider<AccountManager> sessionManagerProvider;

  /**
   * Supplies the TimecoRepository, which is passed second.
   */
  public final Provider<TimecoRepository> userManagerProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Supplies the CrashLogger passed fourth. It is a separate binding from the AnalyticsTracker
   * provider above it.
   */
  public final Provider<CrashLogger> analyticsEventsProvider;

  public final Provider<AppBootstrapper> bootstrapHelperProvider;

  public TcpSsoLoginViewModelFactory(Provider<AccountManager> sessionManagerProvider,
      Provider<TimecoRepository> userManagerProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashLogger> analyticsEventsProvider, Provider<AppBootstrapper> bootstrapHelperProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsEventsProvider = analyticsEventsProvider;
    this.bootstrapHelperProvider = bootstrapHelperProvider;
  }

  public static TcpSsoLoginViewModelFactory create(Provider<AccountManager> sessionManagerProvider,
      Provider<TimecoRepository> userManagerProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashLogger> analyticsEventsProvider, Provider<AppBootstrapper> bootstrapHelperProvider) {
    return new TcpSsoLoginViewModelFactory(sessionManagerProvider, userManagerProvider, analyticsProvider, analyticsEventsProvider, bootstrapHelperProvider);
  }

  /**
   * Builds a view model from already-resolved objects. It is used by get() and can be called
   * directly when the caller holds all five.
   */
  public static TcpSsoLoginViewModel newInstance(AccountManager sessionManager,
      TimecoRepository userManager, AnalyticsTracker analyticsTracker, CrashLogger analyticsEvents,
      AppBootstrapper bootstrapHelper) {
    return new TcpSsoLoginViewModel(sessionManager, userManager, analyticsTracker, analyticsEvents, bootstrapHelper);
  }

  @Override
  public TcpSsoLoginViewModel get() {
    // Each call resolves all five providers again, so whether the dependencies are shared or fresh
    // depends on how each provider is bound.
    return newInstance(sessionManagerProvider.get(), userManagerProvider.get(), analyticsProvider.get(), analyticsEventsProvider.get(), bootstrapHelperProvider.get());
  }
}
