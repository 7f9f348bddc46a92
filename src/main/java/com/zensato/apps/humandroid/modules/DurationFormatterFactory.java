/*
 * Builds a DurationFormatter on demand from PresenterModule. get() resolves a DatabaseManager, a
 * LeaveManager2 and an EmployeePermissionManager, then hands them to proxyProvide, which calls
 * provideDurationFormatter and rejects a null result. Nothing is cached, so each get() produces
 * whatever the module returns on that call.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.app.core.manager.LeaveManager2;
import com.zensato.apps.humandroid.presenter.DurationFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DurationFormatterFactory implements Factory<DurationFormatter> {
  public final PresenterModule module;

  public final Provider<DatabaseManager> databaseProvider;

  /**
   * Supplies the LeaveManager2 that becomes provideDurationFormatter's second argument.
   */
  public final Provider<LeaveManager2> shiftManagerProvider;

  /**
   * Supplies the EmployeePermissionManager that becomes the third argument.
   */
  public final Provider<EmployeePermissionManager> payrollManagerProvider;

  public DurationFormatterFactory(
      PresenterModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<LeaveManager2> shiftManagerProvider,
      Provider<EmployeePermissionManager> payrollManagerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.shiftManagerProvider = shiftManagerProvider;
    this.payrollManagerProvider = payrollManagerProvider;
  }

  public static DurationFormatterFactory create(
      PresenterModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<LeaveManager2> shiftManagerProvider,
      Provider<EmployeePermissionManager> payrollManagerProvider) {
    return new DurationFormatterFactory(
        module, databaseProvider, shiftManagerProvider, payrollManagerProvider);
  }

  /**
   * Static, so callers holding the instances already can skip the providers; a null from the
   * module makes checkNotNullFromProvides throw NullPointerException rather than return null.
   */
  public static DurationFormatter proxyProvide(
      PresenterModule instance,
      DatabaseManager databaseManager,
      LeaveManager2 shiftManager,
      EmployeePermissionManager payrollManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideDurationFormatter(databaseManager, shiftManager, payrollManager));
  }

  @Override
  public DurationFormatter get() {
    // Resolves all three providers on every call, left to right, before the module is invoked.
    return proxyProvide(
        module, databaseProvider.get(), shiftManagerProvider.get(), payrollManagerProvider.get());
  }
}
