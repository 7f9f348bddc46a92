/*
 * Builds a CustomFilterPresenter from a single DatabaseManager through
 * PresenterModule.provideCustomFilterPresenter. get() resolves the provider in provideInstance,
 * and the static proxy method calls the module and checks its result for null.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.apps.humandroid.presenter.CustomFilterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCustomFilterPresenterFactory implements Factory<CustomFilterPresenter> {
  private final PresenterModule module;

  /**
   * Supplies the DatabaseManager that reaches the module method as its persistence argument. It is
   * resolved again on every get().
   */
  private final Provider<DatabaseManager> appPersistenceProvider;

  public PresenterModule_ProvideCustomFilterPresenterFactory(
      PresenterModule module, Provider<DatabaseManager> appPersistenceProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
  }

  @Override
  public CustomFilterPresenter get() {
    return provideInstance(module, appPersistenceProvider);
  }

  public static CustomFilterPresenter provideInstance(PresenterModule module,
      Provider<DatabaseManager> appPersistenceProvider) {
    return proxyProvideCustomFilterPresenter(module, appPersistenceProvider.get());
  }

  /**
   * Static equivalent of the constructor, adding no checks or caching.
   */
  public static PresenterModule_ProvideCustomFilterPresenterFactory create(
      PresenterModule module, Provider<DatabaseManager> appPersistenceProvider) {
    return new PresenterModule_ProvideCustomFilterPresenterFactory(module, appPersistenceProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null, so get()
   * never yields null.
   */
  public static CustomFilterPresenter proxyProvideCustomFilterPresenter(
      PresenterModule instance, DatabaseManager persistence) {
    return Preconditions.checkNotNull(instance.provideCustomFilterPresenter(persistence), "Cannot return null from a non-@Nullable @Provides method");
  }
}
