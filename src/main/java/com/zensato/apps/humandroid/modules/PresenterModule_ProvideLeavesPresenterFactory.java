/*
 * Builds a LeavesPresenter from a DatabaseManager, a LeaveManager and a PermissionManager through
 * PresenterModule.provideLeavesPresenter. get() forwards the stored providers to the static
 * provideInstance, which resolves them and hands the values to the static proxy method. That
 * method calls the module and throws if the result is null. Each get() repeats the provider
 * lookups and the module call, since nothing is cached.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LeaveManager;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.apps.humandroid.presenter.LeavesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLeavesPresenterFactory implements Factory<LeavesPresenter> {
  private final PresenterModule module;

  /**
   * Supplies the DatabaseManager that becomes the module method's persistence argument.
   */
  private final Provider<DatabaseManager> appPersistenceProvider;

  private final Provider<LeaveManager> leaveManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public PresenterModule_ProvideLeavesPresenterFactory(
      PresenterModule module,
      Provider<DatabaseManager> appPersistenceProvider,
      Provider<LeaveManager> leaveManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.leaveManagerProvider = leaveManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public LeavesPresenter get() {
    return provideInstance(module, appPersistenceProvider, leaveManagerProvider, permissionManagerProvider);
  }

  /**
   * Resolution order follows the argument list, database first and permissions last. An exception
   * from one provider leaves the later ones unresolved and the module uncalled.
   */
  public static LeavesPresenter provideInstance(PresenterModule module,
      Provider<DatabaseManager> appPersistenceProvider,
      Provider<LeaveManager> leaveManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return proxyProvideLeavesPresenter(module, appPersistenceProvider.get(), leaveManagerProvider.get(), permissionManagerProvider.get());
  }

  public static PresenterModule_ProvideLeavesPresenterFactory create(
      PresenterModule module,
      Provider<DatabaseManager> appPersistenceProvider,
      Provider<LeaveManager> leaveManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new PresenterModule_ProvideLeavesPresenterFactory(module, appPersistenceProvider, leaveManagerProvider, permissionManagerProvider);
  }

  /**
   * A caller that already holds the three dependencies can use this to skip the providers. A null
   * module result throws NullPointerException with the message below.
   */
  public static LeavesPresenter proxyProvideLeavesPresenter(PresenterModule instance,
      DatabaseManager persistence, LeaveManager leaveManager,
      PermissionManager permissionManager) {
    return Preconditions.checkNotNull(instance.provideLeavesPresenter(persistence, leaveManager, permissionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
