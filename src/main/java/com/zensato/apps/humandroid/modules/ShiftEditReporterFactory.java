/*
 * Builds a ShiftEditReporter by calling AppModule.provideEditingAnalytics with an analytics
 * tracker, a DatabaseManager, a ShiftSyncManager and a ChangeMediator. Each is pulled from its
 * provider when get() runs. The static provide method does the module call and the null check, so
 * get() and any direct caller behave the same. No reporter is cached.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.editing.ShiftEditReporter;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShiftEditReporterFactory implements Factory<ShiftEditReporter> {
  /**
   * An AppModule, unlike the manager factories, which take a ManagerModule.
   */
  public final AppModule module;

  public final Provider<AnalyticsTracker> trackerProvider;

  public final Provider<DatabaseManager> databaseManagerProvider;

  public final Provider<ShiftSyncManager> shiftSyncManagerProvider;

  /**
   * ChangeMediatorFactory in this package is a Factory for this type through the same AppModule
   * class.
   */
  public final Provider<ChangeMediator> changeMediatorProvider;

  public ShiftEditReporterFactory(AppModule module, Provider<AnalyticsTracker> trackerProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<ShiftSyncManager> shiftSyncManagerProvider,
      Provider<ChangeMediator> changeMediatorProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.shiftSyncManagerProvider = shiftSyncManagerProvider;
    this.changeMediatorProvider = changeMediatorProvider;
  }

  public static ShiftEditReporterFactory create(AppModule module, Provider<AnalyticsTracker> trackerProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<ShiftSyncManager> shiftSyncManagerProvider,
      Provider<ChangeMediator> changeMediatorProvider) {
    return new ShiftEditReporterFactory(module, trackerProvider, databaseManagerProvider, shiftSyncManagerProvider, changeMediatorProvider);
  }

  /**
   * Only the module's return value is null-checked; a null argument is forwarded as is.
   */
  public static ShiftEditReporter provideShiftEditReporter(AppModule module, AnalyticsTracker tracker,
      DatabaseManager databaseManager, ShiftSyncManager shiftSyncManager, ChangeMediator changeMediator) {
    return Preconditions.checkNotNullFromProvides(module.provideEditingAnalytics(tracker, databaseManager, shiftSyncManager, changeMediator));
  }

  @Override
  public ShiftEditReporter get() {
    // Providers run in declaration order, tracker first and change mediator last.
    return provideShiftEditReporter(module, trackerProvider.get(), databaseManagerProvider.get(), shiftSyncManagerProvider.get(), changeMediatorProvider.get());
  }
}
