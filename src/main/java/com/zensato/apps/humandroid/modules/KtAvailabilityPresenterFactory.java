/*
 * Collects a DatabaseManager, an AvailabilityManager, a ChangeMediator and a PermissionsManager
 * from providers when get() runs. A null presenter coming back from the module becomes a
 * NullPointerException, and nothing is cached between calls.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AvailabilityManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies KtAvailabilityPresenter through PresenterModule.provideKtAvailabilityPresenter.
 * Renaming either side must keep this call in step.
 */
public final class KtAvailabilityPresenterFactory implements Factory<KtAvailabilityPresenter> {
  /**
   * The PresenterModule instance whose method builds each presenter; it is stored here and not
   * called until get().
   */
  public final PresenterModule module;

  public final Provider<DatabaseManager> databaseManagerProvider;

  public final Provider<AvailabilityManager> availabilityManagerProvider;

  public final Provider<ChangeMediator> changeMediatorProvider;

  public final Provider<PermissionsManager> permissionsManagerProvider;

  /**
   * Stores providers only; none is resolved here, so creating the dependencies is deferred to each
   * get() call.
   */
  public KtAvailabilityPresenterFactory(PresenterModule module, Provider<DatabaseManager> databaseManagerProvider,
      Provider<AvailabilityManager> availabilityManagerProvider, Provider<ChangeMediator> changeMediatorProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.availabilityManagerProvider = availabilityManagerProvider;
    this.changeMediatorProvider = changeMediatorProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  public static KtAvailabilityPresenterFactory create(PresenterModule module,
      Provider<DatabaseManager> databaseManagerProvider, Provider<AvailabilityManager> availabilityManagerProvider,
      Provider<ChangeMediator> changeMediatorProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    return new KtAvailabilityPresenterFactory(module, databaseManagerProvider, availabilityManagerProvider, changeMediatorProvider, permissionsManagerProvider);
  }

  /**
   * Argument order mirrors the module method. All four types differ, so a reordering is caught by
   * the compiler. Only the module's result is null-checked.
   */
  public static KtAvailabilityPresenter provideKtAvailabilityPresenter(PresenterModule module,
      DatabaseManager databaseManager, AvailabilityManager availabilityManager, ChangeMediator changeMediator,
      PermissionsManager permissionsManager) {
    return Preconditions.checkNotNullFromProvides(module.provideKtAvailabilityPresenter(databaseManager, availabilityManager, changeMediator, permissionsManager));
  }

  @Override
  public KtAvailabilityPresenter get() {
    // Providers run left to right: database, availability, change mediator, then permissions. A
    // provider that throws stops the rest from running, and no presenter is built.
    return provideKtAvailabilityPresenter(module, databaseManagerProvider.get(), availabilityManagerProvider.get(), changeMediatorProvider.get(), permissionsManagerProvider.get());
  }
}
