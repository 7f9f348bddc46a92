/*
 * Builds a KtBootstrapManager by passing five managers into
 * ManagerModule.provideKtBootstrapManager: staff, position, LocationManager2, TimeClockManager2
 * and employee permission. get() forwards the module and the five stored providers to the static
 * provideInstance, which resolves each provider once and calls proxyProvideKtBootstrapManager,
 * where a null from the module is rejected. The factory holds only final references set in the
 * constructor and caches no output, so each get() asks all five providers again and runs the
 * module method anew.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.processor.KtBootstrapManager;
import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.manager.TimeClockManager2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideKtBootstrapManagerFactory implements Factory<KtBootstrapManager> {
  private final ManagerModule module;

  private final Provider<StaffManager> staffManagerProvider;

  private final Provider<PositionManager> positionManagerProvider;

  /**
   * Typed on LocationManager2, a different type from the LocationManager that
   * ManagerModule_ProvideLocationManagerFactory produces.
   */
  private final Provider<LocationManager2> locationManagerProvider;

  private final Provider<TimeClockManager2> timeClockManagerProvider;

  /**
   * Requires an EmployeePermissionManager, a type distinct from the PermissionManager that
   * ManagerModule_ProvidePermissionManagerFactory produces.
   */
  private final Provider<EmployeePermissionManager> permissionManagerProvider;

  public ManagerModule_ProvideKtBootstrapManagerFactory(ManagerModule module,
      Provider<StaffManager> staffManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<TimeClockManager2> timeClockManagerProvider,
      Provider<EmployeePermissionManager> permissionManagerProvider) {
    this.module = module;
    this.staffManagerProvider = staffManagerProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.timeClockManagerProvider = timeClockManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public KtBootstrapManager get() {
    return provideInstance(module, staffManagerProvider, positionManagerProvider, locationManagerProvider, timeClockManagerProvider, permissionManagerProvider);
  }

  public static KtBootstrapManager provideInstance(ManagerModule module,
      Provider<StaffManager> staffManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<TimeClockManager2> timeClockManagerProvider,
      Provider<EmployeePermissionManager> permissionManagerProvider) {
    // Providers are resolved strictly left to right: staff, position, location, time clock,
    // permission. For example, if the location provider throws, staff and position have already
    // been resolved, the last two are never asked, and the module is not called.
    return proxyProvideKtBootstrapManager(module, staffManagerProvider.get(), positionManagerProvider.get(), locationManagerProvider.get(), timeClockManagerProvider.get(), permissionManagerProvider.get());
  }

  public static ManagerModule_ProvideKtBootstrapManagerFactory create(ManagerModule module,
      Provider<StaffManager> staffManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<TimeClockManager2> timeClockManagerProvider,
      Provider<EmployeePermissionManager> permissionManagerProvider) {
    return new ManagerModule_ProvideKtBootstrapManagerFactory(module, staffManagerProvider, positionManagerProvider, locationManagerProvider, timeClockManagerProvider, permissionManagerProvider);
  }

  /**
   * Takes already-resolved managers, so it can build a KtBootstrapManager without any providers.
   * The argument order matches the module method exactly, and a null return fails with the message
   * below.
   */
  public static KtBootstrapManager proxyProvideKtBootstrapManager(ManagerModule instance,
      StaffManager staffManager, PositionManager positionManager, LocationManager2 locationManager,
      TimeClockManager2 timeClockManager, EmployeePermissionManager permissionManager) {
    return Preconditions.checkNotNull(instance.provideKtBootstrapManager(staffManager, positionManager, locationManager, timeClockManager, permissionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
