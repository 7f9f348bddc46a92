/*
 * Builds a KtBootstrapManager through ManagerModule from StaffManager, PositionManager,
 * LocationManager2, TimeClockManager2 and EmployeePermissionManager. Each get() resolves all five
 * providers, calls the module and rejects a null result with a NullPointerException. Nothing is
 * cached here, so repeated calls repeat the module call.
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

public final class KtBootstrapManagerFactory implements Factory<KtBootstrapManager> {
  public final ManagerModule module;

  public final Provider<StaffManager> staffManagerProvider;

  public final Provider<PositionManager> positionManagerProvider;

  /**
   * Typed as LocationManager2 while the field keeps the plain name; the type, not the name, is
   * what the module receives.
   */
  public final Provider<LocationManager2> locationManagerProvider;

  /**
   * Likewise a TimeClockManager2 provider despite the shorter field name.
   */
  public final Provider<TimeClockManager2> timeClockManagerProvider;

  public final Provider<EmployeePermissionManager> employeePermissionManagerProvider;

  /**
   * Only stores references, so a null provider goes unnoticed until get() calls it.
   */
  public KtBootstrapManagerFactory(ManagerModule module, Provider<StaffManager> staffManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<TimeClockManager2> timeClockManagerProvider,
      Provider<EmployeePermissionManager> employeePermissionManagerProvider) {
    this.module = module;
    this.staffManagerProvider = staffManagerProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.timeClockManagerProvider = timeClockManagerProvider;
    this.employeePermissionManagerProvider = employeePermissionManagerProvider;
  }

  public static KtBootstrapManagerFactory create(ManagerModule module,
      Provider<StaffManager> staffManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<TimeClockManager2> timeClockManagerProvider,
      Provider<EmployeePermissionManager> employeePermissionManagerProvider) {
    return new KtBootstrapManagerFactory(module, staffManagerProvider, positionManagerProvider, locationManagerProvider, timeClockManagerProvider, employeePermissionManagerProvider);
  }

  /**
   * Usable without providers when all five managers are already in hand. The arguments are passed
   * straight through with no null check of their own.
   */
  public static KtBootstrapManager provideKtBootstrapManager(ManagerModule module,
      StaffManager staffManager, PositionManager positionManager, LocationManager2 locationManager,
      TimeClockManager2 timeClockManager, EmployeePermissionManager employeePermissionManager) {
    return Preconditions.checkNotNullFromProvides(module.provideKtBootstrapManager(staffManager, positionManager, locationManager, timeClockManager, employeePermissionManager));
  }

  @Override
  public KtBootstrapManager get() {
    // Providers are invoked in parameter order, staff first and employee permissions last, each
    // exactly once per call.
    return provideKtBootstrapManager(module, staffManagerProvider.get(), positionManagerProvider.get(), locationManagerProvider.get(), timeClockManagerProvider.get(), employeePermissionManagerProvider.get());
  }
}
