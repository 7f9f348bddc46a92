/*
 * Supplies a BootstrapHandler by resolving five dependencies from their providers and passing
 * them, with the AppModule instance, to the module's provideBootstrapHandler method. Control runs
 * from get() to provideInstance and then to proxyProvideBootstrapHandler, which rejects a null
 * result. The factory keeps no built handler, so every get() call resolves all the providers again
 * and calls the module method once more.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.processor.KtBootstrapManager;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.app.core.manager.TimeClockManager2;
import com.zensato.apps.humandroid.bootstrap.BootstrapHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a BootstrapHandler through AppModule.provideBootstrapHandler. Each dependency is
 * held as a Provider and is looked up only when get() runs, not when the factory is created.
 */
public final class ApplicationModule_ProvideBootstrapHandlerFactory implements Factory<BootstrapHandler> {
  private final AppModule module;

  private final Provider<KtBootstrapManager> ktBootstrapManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<TimeClockManager2> timeClockManagerProvider;

  private final Provider<DatabaseManager> persistenceProvider;

  /**
   * Only stores the module and the providers; none of them is called here and no argument is
   * checked for null, so a null one fails with NullPointerException only when get() first uses it.
   */
  public ApplicationModule_ProvideBootstrapHandlerFactory(AppModule module,
      Provider<KtBootstrapManager> ktBootstrapManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<TimeClockManager2> timeClockManagerProvider,
      Provider<DatabaseManager> persistenceProvider) {
    this.module = module;
    this.ktBootstrapManagerProvider = ktBootstrapManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.timeClockManagerProvider = timeClockManagerProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public BootstrapHandler get() {
    return provideInstance(module, ktBootstrapManagerProvider, accountManagerProvider, preferencesManagerProvider, timeClockManagerProvider, persistenceProvider);
  }

  /**
   * Static form of get() for callers that hold the providers but no factory instance; it gives the
   * same result as get() on a factory built from these arguments.
   */
  public static BootstrapHandler provideInstance(AppModule module,
      Provider<KtBootstrapManager> ktBootstrapManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<TimeClockManager2> timeClockManagerProvider,
      Provider<DatabaseManager> persistenceProvider) {
    // Java evaluates the arguments left to right, so the providers are called in order:
    // KtBootstrapManager, account, preferences, time clock, then database. If one throws, the
    // later providers and the module method are never reached.
    return proxyProvideBootstrapHandler(module, ktBootstrapManagerProvider.get(), accountManagerProvider.get(), preferencesManagerProvider.get(), timeClockManagerProvider.get(), persistenceProvider.get());
  }

  public static ApplicationModule_ProvideBootstrapHandlerFactory create(AppModule module,
      Provider<KtBootstrapManager> ktBootstrapManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<TimeClockManager2> timeClockManagerProvider,
      Provider<DatabaseManager> persistenceProvider) {
    return new ApplicationModule_ProvideBootstrapHandlerFactory(module, ktBootstrapManagerProvider, accountManagerProvider, preferencesManagerProvider, timeClockManagerProvider, persistenceProvider);
  }

  /**
   * Takes dependencies that are already resolved, for callers that hold instances rather than
   * providers.
   */
  public static BootstrapHandler proxyProvideBootstrapHandler(AppModule instance,
      KtBootstrapManager ktBootstrapManager, AccountManager accountManager,
      PreferencesManager preferencesManager, TimeClockManager2 timeClockManager,
      DatabaseManager persistence) {
    // A null from provideBootstrapHandler becomes a NullPointerException carrying this message, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.provideBootstrapHandler(ktBootstrapManager, accountManager, preferencesManager, timeClockManager, persistence), "Cannot return null from a non-@Nullable @Provides method");
  }
}
