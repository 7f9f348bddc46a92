/*
 * Builds the AppBootstrapper by collecting eight collaborators and passing them to
 * AppModule.provideBootstrap: the bootstrap, login, company, time clock, database, performance,
 * locale and permissions objects. The constructor and create() only store the module and the eight
 * providers. Nothing is resolved until get() runs, and each get() asks every provider once.
 * proxyProvide is the static path that takes already resolved objects and applies the same null
 * check. One input is a LocalePresenter, so every dependency of that presenter must also be
 * resolvable before a bootstrapper can exist.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.processor.KtBootstrapManager;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.CompanyManager;
import com.zensato.app.core.manager.LoginManager;
import com.zensato.app.core.manager.TimeClockManager2;
import com.zensato.app.core.performance.PerformanceTracker;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper;
import com.zensato.apps.humandroid.presenter.LocalePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BootstrapModuleFactory implements Factory<AppBootstrapper> {
  public final AppModule module;

  /**
   * Held as a Provider, not as an instance, so the bootstrap manager is obtained only when get()
   * is called, not when the factory is built.
   */
  public final javax.inject.Provider<KtBootstrapManager> ktBootstrapManagerProvider;

  public final javax.inject.Provider<LoginManager> loginManagerProvider;

  public final javax.inject.Provider<CompanyManager> companyManagerProvider;

  public final javax.inject.Provider<TimeClockManager2> timeClockManagerProvider;

  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  public final javax.inject.Provider<PerformanceTracker> performanceProvider;

  /**
   * This is a presenter-layer type among core managers, so the presenter graph has to be
   * resolvable whenever a bootstrapper is requested.
   */
  public final javax.inject.Provider<LocalePresenter> localePresenterProvider;

  public final javax.inject.Provider<PermissionsManager> permissionsProvider;

  public BootstrapModuleFactory(
      AppModule module,
      javax.inject.Provider<KtBootstrapManager> ktBootstrapManagerProvider,
      javax.inject.Provider<LoginManager> loginManagerProvider,
      javax.inject.Provider<CompanyManager> companyManagerProvider,
      javax.inject.Provider<TimeClockManager2> timeClockManagerProvider,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<PerformanceTracker> performanceProvider,
      javax.inject.Provider<LocalePresenter> localePresenterProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider) {
    this.module = module;
    this.ktBootstrapManagerProvider = ktBootstrapManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.companyManagerProvider = companyManagerProvider;
    this.timeClockManagerProvider = timeClockManagerProvider;
    this.databaseProvider = databaseProvider;
    this.performanceProvider = performanceProvider;
    this.localePresenterProvider = localePresenterProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public AppBootstrapper get() {
    // Java evaluates the arguments left to right, so the providers are asked in parameter order.
    // If the fourth one, timeClockManagerProvider, throws, the remaining four are never asked and
    // provideBootstrap is not called.
    return proxyProvide(module, ktBootstrapManagerProvider.get(), loginManagerProvider.get(), companyManagerProvider.get(), timeClockManagerProvider.get(), databaseProvider.get(), performanceProvider.get(), localePresenterProvider.get(), permissionsProvider.get());
  }

  /**
   * Static equivalent of the constructor: it stores the same nine references and resolves none of
   * them.
   */
  public static BootstrapModuleFactory create(
      AppModule module,
      javax.inject.Provider<KtBootstrapManager> ktBootstrapManagerProvider,
      javax.inject.Provider<LoginManager> loginManagerProvider,
      javax.inject.Provider<CompanyManager> companyManagerProvider,
      javax.inject.Provider<TimeClockManager2> timeClockManagerProvider,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<PerformanceTracker> performanceProvider,
      javax.inject.Provider<LocalePresenter> localePresenterProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider) {
    return new BootstrapModuleFactory(module, ktBootstrapManagerProvider, loginManagerProvider, companyManagerProvider, timeClockManagerProvider, databaseProvider, performanceProvider, localePresenterProvider, permissionsProvider);
  }

  public static AppBootstrapper proxyProvide(
      AppModule instance,
      KtBootstrapManager ktBootstrapManager,
      LoginManager loginManager,
      CompanyManager companyManager,
      TimeClockManager2 timeClockManager2,
      DatabaseManager databaseManager,
      PerformanceTracker performanceTracker,
      LocalePresenter localePresenter,
      PermissionsManager permissionsManager) {
    // Passes the eight objects to provideBootstrap in the order received. It throws
    // NullPointerException if that method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBootstrap(ktBootstrapManager, loginManager, companyManager, timeClockManager2, databaseManager, performanceTracker, localePresenter, permissionsManager));
  }
}
