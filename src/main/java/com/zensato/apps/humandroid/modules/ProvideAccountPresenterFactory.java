/*
 * Supplies AccountPresenter instances to Dagger. It keeps a PresenterModule and four Providers,
 * and on each get call it draws a value from every provider and hands them to the module's
 * provideAccountPresenter through the static proxy. The proxy passes the result through
 * Preconditions.checkNotNullFromProvides, so a null presenter raises a NullPointerException
 * instead of reaching the caller.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.manager.AccountSetupManager;
import com.zensato.app.core.manager.LoginManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.CrashLogger;
import com.zensato.apps.humandroid.presenter.AccountPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAccountPresenterFactory implements Factory {
  public final PresenterModule module;

  public final Provider<AccountSetupManager> accountSetupManagerProvider;

  /**
   * Supplies the LoginManager, which becomes the second argument after the AccountSetupManager.
   */
  public final Provider<LoginManager> managerProvider;

  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public final Provider<CrashLogger> crashLoggerProvider;

  public ProvideAccountPresenterFactory(PresenterModule module, Provider<AccountSetupManager> accountSetupManagerProvider,
      Provider<LoginManager> managerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<CrashLogger> crashLoggerProvider) {
    this.module = module;
    this.accountSetupManagerProvider = accountSetupManagerProvider;
    this.managerProvider = managerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.crashLoggerProvider = crashLoggerProvider;
  }

  /**
   * The providers are read in argument order on every call. Whether the same manager comes back
   * each time depends on each provider, not on this factory.
   */
  @Override
  public AccountPresenter get() {
    return proxyProvideAccountPresenter(module, accountSetupManagerProvider.get(), managerProvider.get(), analyticsTrackerProvider.get(), crashLoggerProvider.get());
  }

  /**
   * A static shortcut for the constructor. It performs no checks, so a null provider fails only
   * once get runs.
   */
  public static ProvideAccountPresenterFactory create(PresenterModule module,
      Provider<AccountSetupManager> accountSetupManagerProvider, Provider<LoginManager> managerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CrashLogger> crashLoggerProvider) {
    return new ProvideAccountPresenterFactory(module, accountSetupManagerProvider, managerProvider, analyticsTrackerProvider, crashLoggerProvider);
  }

  /**
   * Lets callers that already hold the arguments build the presenter without a factory instance.
   */
  public static AccountPresenter proxyProvideAccountPresenter(PresenterModule instance,
      AccountSetupManager accountSetupManager, LoginManager manager,
      AnalyticsTracker analyticsTracker, CrashLogger crashLogger) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountPresenter(accountSetupManager, manager, analyticsTracker, crashLogger));
  }
}
