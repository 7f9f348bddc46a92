/*
 * Produces a PositionEmployeePresenter by resolving a DatabaseManager and a PermissionManager and
 * handing them to PresenterModule.providePositionEmployeePresenter. get() forwards to the static
 * provideInstance, which resolves both providers and passes the values to
 * proxyProvidePositionEmployeePresenter, where the module runs and a null result is rejected. Each
 * get() resolves both providers and builds again, because nothing is cached here.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidePositionEmployeePresenterFactory implements Factory<PositionEmployeePresenter> {
  private final PresenterModule module;

  private final Provider<DatabaseManager> appPersistenceProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public PresenterModule_ProvidePositionEmployeePresenterFactory(PresenterModule module,
      Provider<DatabaseManager> appPersistenceProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public PositionEmployeePresenter get() {
    // Forwards the stored module and providers unchanged to the shared static path.
    return provideInstance(module, appPersistenceProvider, permissionManagerProvider);
  }

  public static PositionEmployeePresenter provideInstance(PresenterModule module, Provider<DatabaseManager> appPersistenceProvider, Provider<PermissionManager> permissionManagerProvider) {
    // The database provider is resolved before the permission provider, by Java's left-to-right
    // argument order; a throw from either stops the call before the module runs.
    return proxyProvidePositionEmployeePresenter(module, appPersistenceProvider.get(), permissionManagerProvider.get());
  }

  public static PresenterModule_ProvidePositionEmployeePresenterFactory create(PresenterModule module, Provider<DatabaseManager> appPersistenceProvider, Provider<PermissionManager> permissionManagerProvider) {
    return new PresenterModule_ProvidePositionEmployeePresenterFactory(module, appPersistenceProvider, permissionManagerProvider);
  }

  public static PositionEmployeePresenter proxyProvidePositionEmployeePresenter(PresenterModule instance, DatabaseManager appPersistence, PermissionManager permissionManager) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // presenter.
    return Preconditions.checkNotNull(instance.providePositionEmployeePresenter(appPersistence, permissionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
