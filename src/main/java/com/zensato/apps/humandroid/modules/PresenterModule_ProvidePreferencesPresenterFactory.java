/*
 * Builds a PreferencesPresenter from an AppPersistence, a PreferencesManager and a
 * TimeClockManager, each resolved from its own provider and passed to
 * PresenterModule.providePreferencesPresenter. get() calls the static provideInstance with the
 * stored fields; that method resolves the three providers and passes the values to
 * proxyProvidePreferencesPresenter, which calls the module and rejects a null return. Because the
 * factory caches nothing, each get() resolves all three providers and calls the module again.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.app.core.manager.TimeClockManager;
import com.zensato.apps.humandroid.presenter.PreferencesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidePreferencesPresenterFactory implements Factory<PreferencesPresenter> {
  private final PresenterModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<TimeClockManager> timeClockManagerProvider;

  public PresenterModule_ProvidePreferencesPresenterFactory(PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.timeClockManagerProvider = timeClockManagerProvider;
  }

  @Override
  public PreferencesPresenter get() {
    // Delegates to the static path, leaving one place where the providers are resolved.
    return provideInstance(module, appPersistenceProvider, preferencesManagerProvider, timeClockManagerProvider);
  }

  public static PreferencesPresenter provideInstance(PresenterModule module, Provider<AppPersistence> appPersistenceProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<TimeClockManager> timeClockManagerProvider) {
    // Resolution runs left to right: persistence, then preferences, then the time clock manager.
    // If the preferences provider throws, for example, the time clock provider is never called and
    // no presenter is built.
    return proxyProvidePreferencesPresenter(module, appPersistenceProvider.get(), preferencesManagerProvider.get(), timeClockManagerProvider.get());
  }

  public static PresenterModule_ProvidePreferencesPresenterFactory create(PresenterModule module, Provider<AppPersistence> appPersistenceProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<TimeClockManager> timeClockManagerProvider) {
    // Creating the factory calls none of the providers; a failing binding only shows up on the
    // first get().
    return new PresenterModule_ProvidePreferencesPresenterFactory(module, appPersistenceProvider, preferencesManagerProvider, timeClockManagerProvider);
  }

  public static PreferencesPresenter proxyProvidePreferencesPresenter(PresenterModule instance, AppPersistence appPersistence, PreferencesManager preferencesManager, TimeClockManager timeClockManager) {
    // checkNotNull converts a null from the module into a NullPointerException with this message,
    // so get() never returns null.
    return Preconditions.checkNotNull(instance.providePreferencesPresenter(appPersistence, preferencesManager, timeClockManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
