/*
 * Builds a LoginPresenter from seven dependencies: account manager, bootstrap handler, preferences
 * manager, permission manager, app persistence, crash reporting helper and analytics reporter,
 * each drawn from its own provider. get() passes the stored module and providers to the static
 * provideInstance, which resolves every provider once and hands the results to
 * proxyProvideLoginPresenter; that method calls PresenterModule.provideLoginPresenter and rejects
 * a null return. Nothing is cached here, so each get() resolves all seven providers again and asks
 * the module for a new presenter.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.analytics.CrashLyticsHelper;
import com.zensato.apps.humandroid.bootstrap.BootstrapHandler;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one module plus seven providers and builds a fresh LoginPresenter from them each time
 * get() is called.
 */
public final class PresenterModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  /**
   * Receives the resolved dependencies in provideLoginPresenter; the factory itself never changes
   * this reference.
   */
  private final PresenterModule module;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<BootstrapHandler> bootstrapHandlerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Typed as AppPersistence, unlike the DatabaseManager providers used by several sibling
   * factories, so a binding for AppPersistence must exist for this factory to be built.
   */
  private final Provider<AppPersistence> persistenceProvider;

  private final Provider<CrashLyticsHelper> crashLyticsHelperProvider;

  private final Provider<AnalyticsReporter> analyticsReporterProvider;

  public PresenterModule_ProvideLoginPresenterFactory(PresenterModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<BootstrapHandler> bootstrapHandlerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppPersistence> persistenceProvider,
      Provider<CrashLyticsHelper> crashLyticsHelperProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.bootstrapHandlerProvider = bootstrapHandlerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.persistenceProvider = persistenceProvider;
    this.crashLyticsHelperProvider = crashLyticsHelperProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public LoginPresenter get() {
    // Delegates to the static path with the fields unchanged, so changing how the presenter is
    // built only needs doing in provideInstance or the proxy.
    return provideInstance(module, accountManagerProvider, bootstrapHandlerProvider, preferencesManagerProvider, permissionManagerProvider, persistenceProvider, crashLyticsHelperProvider, analyticsReporterProvider);
  }

  public static LoginPresenter provideInstance(PresenterModule module, Provider<AccountManager> accountManagerProvider, Provider<BootstrapHandler> bootstrapHandlerProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<AppPersistence> persistenceProvider, Provider<CrashLyticsHelper> crashLyticsHelperProvider, Provider<AnalyticsReporter> analyticsReporterProvider) {
    // Arguments are evaluated left to right, so the account manager is resolved first and the
    // analytics reporter last; if, for example, the permission provider throws, the persistence,
    // crash helper and analytics providers are never called and the module method is skipped.
    return proxyProvideLoginPresenter(module, accountManagerProvider.get(), bootstrapHandlerProvider.get(), preferencesManagerProvider.get(), permissionManagerProvider.get(), persistenceProvider.get(), crashLyticsHelperProvider.get(), analyticsReporterProvider.get());
  }

  public static PresenterModule_ProvideLoginPresenterFactory create(PresenterModule module, Provider<AccountManager> accountManagerProvider, Provider<BootstrapHandler> bootstrapHandlerProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<AppPersistence> persistenceProvider, Provider<CrashLyticsHelper> crashLyticsHelperProvider, Provider<AnalyticsReporter> analyticsReporterProvider) {
    // Construction does no resolving, so a provider that would fail only fails later, on the first
    // get().
    return new PresenterModule_ProvideLoginPresenterFactory(module, accountManagerProvider, bootstrapHandlerProvider, preferencesManagerProvider, permissionManagerProvider, persistenceProvider, crashLyticsHelperProvider, analyticsReporterProvider);
  }

  public static LoginPresenter proxyProvideLoginPresenter(PresenterModule instance, AccountManager accountManager, BootstrapHandler bootstrapHandler, PreferencesManager preferencesManager, PermissionManager permissionManager, AppPersistence persistence, CrashLyticsHelper crashLyticsHelper, AnalyticsReporter analyticsReporter) {
    // A null return from the module turns into a NullPointerException carrying this message rather
    // than a null presenter reaching callers.
    return Preconditions.checkNotNull(instance.provideLoginPresenter(accountManager, bootstrapHandler, preferencesManager, permissionManager, persistence, crashLyticsHelper, analyticsReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
