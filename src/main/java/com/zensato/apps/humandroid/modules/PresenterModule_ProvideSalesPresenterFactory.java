/*
 * Supplies a SalesPresenter by resolving a SalesManager, an AccountManager, an AnalyticsReporter
 * and a CrashLyticsHelper and passing them to PresenterModule.provideSalesPresenter. get() hands
 * the stored module and providers to the static provideInstance, which resolves each provider once
 * and passes the values to proxyProvideSalesPresenter, where the module is called and a null
 * result is rejected. The factory keeps no presenter, so every get() resolves all four providers
 * and builds anew.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.SalesManager;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.analytics.CrashLyticsHelper;
import com.zensato.apps.humandroid.presenter.SalesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSalesPresenterFactory implements Factory<SalesPresenter> {
  private final PresenterModule module;

  /**
   * Provides the SalesManager handed to the module as its first argument, named manager there.
   */
  private final Provider<SalesManager> managerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AnalyticsReporter> analyticsReporterProvider;

  private final Provider<CrashLyticsHelper> crashLyticsHelperProvider;

  public PresenterModule_ProvideSalesPresenterFactory(PresenterModule module,
      Provider<SalesManager> managerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider,
      Provider<CrashLyticsHelper> crashLyticsHelperProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.crashLyticsHelperProvider = crashLyticsHelperProvider;
  }

  @Override
  public SalesPresenter get() {
    // Forwards the stored fields unchanged so the static path holds the only resolve-and-build
    // logic.
    return provideInstance(module, managerProvider, accountManagerProvider, analyticsReporterProvider, crashLyticsHelperProvider);
  }

  public static SalesPresenter provideInstance(PresenterModule module, Provider<SalesManager> managerProvider, Provider<AccountManager> accountManagerProvider, Provider<AnalyticsReporter> analyticsReporterProvider, Provider<CrashLyticsHelper> crashLyticsHelperProvider) {
    // Providers are resolved in argument order, sales manager first and crash helper last; if the
    // analytics provider throws, for instance, the crash helper provider is never called and the
    // module is skipped.
    return proxyProvideSalesPresenter(module, managerProvider.get(), accountManagerProvider.get(), analyticsReporterProvider.get(), crashLyticsHelperProvider.get());
  }

  public static PresenterModule_ProvideSalesPresenterFactory create(PresenterModule module, Provider<SalesManager> managerProvider, Provider<AccountManager> accountManagerProvider, Provider<AnalyticsReporter> analyticsReporterProvider, Provider<CrashLyticsHelper> crashLyticsHelperProvider) {
    // Only wraps the module and providers; nothing is resolved until get() runs.
    return new PresenterModule_ProvideSalesPresenterFactory(module, managerProvider, accountManagerProvider, analyticsReporterProvider, crashLyticsHelperProvider);
  }

  public static SalesPresenter proxyProvideSalesPresenter(PresenterModule instance, SalesManager manager, AccountManager accountManager, AnalyticsReporter analyticsReporter, CrashLyticsHelper crashLyticsHelper) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a completed get() never yields null.
    return Preconditions.checkNotNull(instance.provideSalesPresenter(manager, accountManager, analyticsReporter, crashLyticsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
