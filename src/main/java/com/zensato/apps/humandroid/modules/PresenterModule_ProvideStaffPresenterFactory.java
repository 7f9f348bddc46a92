/*
 * Supplies a StaffPresenter by resolving four providers and passing the results to
 * PresenterModule.provideStaffPresenter: app persistence, staff manager, file manager and
 * permission manager. Control runs from get() to provideInstance to proxyProvideStaffPresenter,
 * which rejects a null result. No instance is cached, so each get() calls the module method anew.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.FileManager;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideStaffPresenterFactory
    implements Factory<StaffPresenter> {
  private final PresenterModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<StaffManager> staffManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  /**
   * Held as a provider like the others, so the permission manager is resolved on each get() rather
   * than at construction.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * No argument is checked here; a null surfaces as a NullPointerException on get().
   */
  public PresenterModule_ProvideStaffPresenterFactory(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<StaffManager> staffManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.staffManagerProvider = staffManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public StaffPresenter get() {
    return provideInstance(
        module,
        appPersistenceProvider,
        staffManagerProvider,
        fileManagerProvider,
        permissionManagerProvider);
  }

  public static StaffPresenter provideInstance(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<StaffManager> staffManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    // Providers are queried in parameter order. An exception from one skips the remaining
    // providers and the module call.
    return proxyProvideStaffPresenter(
        module,
        appPersistenceProvider.get(),
        staffManagerProvider.get(),
        fileManagerProvider.get(),
        permissionManagerProvider.get());
  }

  /**
   * Only wraps the constructor; no provider is resolved at creation time.
   */
  public static PresenterModule_ProvideStaffPresenterFactory create(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<StaffManager> staffManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new PresenterModule_ProvideStaffPresenterFactory(
        module,
        appPersistenceProvider,
        staffManagerProvider,
        fileManagerProvider,
        permissionManagerProvider);
  }

  /**
   * Callable directly with resolved instances, bypassing the providers.
   */
  public static StaffPresenter proxyProvideStaffPresenter(
      PresenterModule instance,
      AppPersistence appPersistence,
      StaffManager staffManager,
      FileManager fileManager,
      PermissionManager permissionManager) {
    // Turns a null presenter from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideStaffPresenter(
            appPersistence,
            staffManager,
            fileManager,
            permissionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
