/*
 * Supplies a BootstrapManager built by ManagerModule.bootstrapManager from ten manager
 * dependencies, among them the terminal, staff, shifts and account managers. Each dependency is
 * held as a Provider and is resolved only when get() runs, passing through provideInstance to
 * proxyBootstrapManager, which rejects a null result. Nothing is cached, so each get() resolves
 * all ten providers again and calls the module method once more.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.BootstrapManager;
import com.zensato.app.core.manager.ConfigManager;
import com.zensato.app.core.manager.LeaveManager;
import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.manager.TerminalManager;
import com.zensato.app.core.manager.TimeClockManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_BootstrapManagerFactory implements Factory<BootstrapManager> {
  /**
   * The module whose bootstrapManager method builds the result; it is held for the factory's
   * lifetime and called on every get().
   */
  private final ManagerModule module;

  private final Provider<TerminalManager> terminalManagerProvider;

  private final Provider<StaffManager> staffManagerProvider;

  /**
   * Typed as TimeClockManager, a different type from the TimeClockManager2 that the bootstrap
   * handler factory in this package takes.
   */
  private final Provider<TimeClockManager> timeClockManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<ShiftsManager> shiftsManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<LeaveManager> leaveManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Only stores the module and the ten providers; no provider is called and no argument is checked
   * for null, so a missing one surfaces as a NullPointerException at get().
   */
  public ManagerModule_BootstrapManagerFactory(ManagerModule module,
      Provider<TerminalManager> terminalManagerProvider,
      Provider<StaffManager> staffManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<LeaveManager> leaveManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.terminalManagerProvider = terminalManagerProvider;
    this.staffManagerProvider = staffManagerProvider;
    this.timeClockManagerProvider = timeClockManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.shiftsManagerProvider = shiftsManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.leaveManagerProvider = leaveManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Hands the stored fields to the static provideInstance, so the instance path and the static
   * path build the result the same way.
   */
  @Override
  public BootstrapManager get() {
    return provideInstance(module, terminalManagerProvider, staffManagerProvider, timeClockManagerProvider, preferencesManagerProvider, positionManagerProvider, locationManagerProvider, shiftsManagerProvider, configManagerProvider, leaveManagerProvider, accountManagerProvider);
  }

  /**
   * Static entry point for callers that hold the providers but no factory instance.
   */
  public static BootstrapManager provideInstance(ManagerModule module,
      Provider<TerminalManager> terminalManagerProvider,
      Provider<StaffManager> staffManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<LeaveManager> leaveManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    // Arguments are evaluated left to right, so the providers are called from the terminal manager
    // through to the account manager. An exception from any provider stops the rest, and the
    // module method is not called. For example, if the position provider throws, the location,
    // shifts, config, leave and account providers are never resolved.
    return proxyBootstrapManager(module, terminalManagerProvider.get(), staffManagerProvider.get(), timeClockManagerProvider.get(), preferencesManagerProvider.get(), positionManagerProvider.get(), locationManagerProvider.get(), shiftsManagerProvider.get(), configManagerProvider.get(), leaveManagerProvider.get(), accountManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; it builds the factory through a static method with the same
   * parameter order.
   */
  public static ManagerModule_BootstrapManagerFactory create(ManagerModule module,
      Provider<TerminalManager> terminalManagerProvider,
      Provider<StaffManager> staffManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<LeaveManager> leaveManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new ManagerModule_BootstrapManagerFactory(module, terminalManagerProvider, staffManagerProvider, timeClockManagerProvider, preferencesManagerProvider, positionManagerProvider, locationManagerProvider, shiftsManagerProvider, configManagerProvider, leaveManagerProvider, accountManagerProvider);
  }

  /**
   * Takes the ten dependencies as ready instances and passes them to bootstrapManager in the same
   * order, for callers that already hold them.
   */
  public static BootstrapManager proxyBootstrapManager(ManagerModule instance,
      TerminalManager terminalManager, StaffManager staffManager,
      TimeClockManager timeClockManager, PreferencesManager preferencesManager,
      PositionManager positionManager, LocationManager locationManager,
      ShiftsManager shiftsManager, ConfigManager configManager, LeaveManager leaveManager,
      AccountManager accountManager) {
    // A null from bootstrapManager becomes a NullPointerException with this message, so get()
    // either returns a non-null BootstrapManager or throws.
    return Preconditions.checkNotNull(instance.bootstrapManager(terminalManager, staffManager, timeClockManager, preferencesManager, positionManager, locationManager, shiftsManager, configManager, leaveManager, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
