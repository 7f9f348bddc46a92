package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AvailabilityManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.AvailabilityPresenter2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AvailabilityPresenter2 through PresenterModule.provideAvailabilityPresenter2.
 * Renaming either side must keep this call in step.
 */
public final class AvailabilityPresenter2Factory implements Factory<AvailabilityPresenter2> {
  public final PresenterModule module;

  public final Provider<DatabaseManager> databaseManagerProvider;

  public final Provider<AvailabilityManager> availabilityManagerProvider;

  public final Provider<ChangeMediator> changeMediatorProvider;

  public final Provider<PermissionsManager> permissionsManagerProvider;

  public AvailabilityPresenter2Factory(PresenterModule module, Provider<DatabaseManager> databaseManagerProvider,
      Provider<AvailabilityManager> availabilityManagerProvider, Provider<ChangeMediator> changeMediatorProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.availabilityManagerProvider = availabilityManagerProvider;
    this.changeMediatorProvider = changeMediatorProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  public static AvailabilityPresenter2Factory create(PresenterModule module,
      Provider<DatabaseManager> databaseManagerProvider, Provider<AvailabilityManager> availabilityManagerProvider,
      Provider<ChangeMediator> changeMediatorProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    return new AvailabilityPresenter2Factory(module, databaseManagerProvider, availabilityManagerProvider, changeMediatorProvider, permissionsManagerProvider);
  }

  /**
   * Parameter order mirrors the module method: database, availability, change mediator,
   * permissions. All four types differ, so a swapped argument fails to compile.
   */
  public static AvailabilityPresenter2 provideAvailabilityPresenter2(PresenterModule module,
      DatabaseManager databaseManager, AvailabilityManager availabilityManager, ChangeMediator changeMediator,
      PermissionsManager permissionsManager) {
    return Preconditions.checkNotNullFromProvides(module.provideAvailabilityPresenter2(databaseManager, availabilityManager, changeMediator, permissionsManager));
  }

  @Override
  public AvailabilityPresenter2 get() {
    // Four providers are resolved per call, left to right, and the module is called again each
    // time. Keep the result if the same presenter is needed twice.
    return provideAvailabilityPresenter2(module, databaseManagerProvider.get(), availabilityManagerProvider.get(), changeMediatorProvider.get(), permissionsManagerProvider.get());
  }
}
