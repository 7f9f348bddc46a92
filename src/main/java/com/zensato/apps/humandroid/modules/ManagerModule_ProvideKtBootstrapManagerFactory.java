package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.processor.KtBootstrapManager;
import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.manager.TimeClockManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a KtBootstrapManager from five other managers via
 * ManagerModule.provideKtBootstrapManager. This factory holds no instance, so each get() resolves
 * all five dependencies again.
 */
public final class ManagerModule_ProvideKtBootstrapManagerFactory implements Factory<KtBootstrapManager> {
  private final ManagerModule module;

  private final Provider<StaffManager> staffManagerProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<TimeClockManager> timeClockManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public ManagerModule_ProvideKtBootstrapManagerFactory(ManagerModule module,
      Provider<StaffManager> staffManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.module = module;
    this.staffManagerProvider = staffManagerProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.timeClockManagerProvider = timeClockManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public KtBootstrapManager get() {
    // Whether repeated calls share the same managers depends entirely on what the five providers
    // return.
    return provideInstance(module, staffManagerProvider, positionManagerProvider, locationManagerProvider, timeClockManagerProvider, permissionManagerProvider);
  }

  public static KtBootstrapManager provideInstance(ManagerModule module,
      Provider<StaffManager> staffManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    // Resolves staff, position, location, time clock, then permission, in that order. The order
    // must match the module method's parameters. If any provider throws, the later ones and the
    // module call are skipped.
    return proxyProvideKtBootstrapManager(module, staffManagerProvider.get(), positionManagerProvider.get(), locationManagerProvider.get(), timeClockManagerProvider.get(), permissionManagerProvider.get());
  }

  public static ManagerModule_ProvideKtBootstrapManagerFactory create(ManagerModule module,
      Provider<StaffManager> staffManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    // Only stores the six references. No manager is created until get().
    return new ManagerModule_ProvideKtBootstrapManagerFactory(module, staffManagerProvider, positionManagerProvider, locationManagerProvider, timeClockManagerProvider, permissionManagerProvider);
  }

  public static KtBootstrapManager proxyProvideKtBootstrapManager(ManagerModule instance,
      StaffManager staffManager, PositionManager positionManager, LocationManager locationManager,
      TimeClockManager timeClockManager, PermissionManager permissionManager) {
    // A null from the module throws NullPointerException with this message, so callers never
    // receive a null bootstrap manager.
    return Preconditions.checkNotNull(instance.provideKtBootstrapManager(staffManager, positionManager, locationManager, timeClockManager, permissionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
