/*
 * Supplies a TimeClockPresenter from PresenterModule using a DatabaseManager, both
 * TimeClockManager and TimeClockManager2, and an AnalyticsTracker. get() resolves the four
 * providers and passes them to the static provide method. That method calls the module and throws
 * NullPointerException if the presenter is null. No presenter is cached.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.TimeClockManager;
import com.zensato.app.core.manager.TimeClockManager2;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimeClockPresenterFactory implements Factory<TimeClockPresenter> {
  public final PresenterModule module;

  public final Provider<DatabaseManager> databaseManagerProvider;

  /**
   * TimeClockManager and TimeClockManager2 are separate types with separate providers, and the
   * module takes both.
   */
  public final Provider<TimeClockManager> timeClockManagerProvider;

  public final Provider<TimeClockManager2> timeClockManager2Provider;

  public final Provider<AnalyticsTracker> trackerProvider;

  /**
   * Stores providers only; nothing is resolved at construction.
   */
  public TimeClockPresenterFactory(PresenterModule module, Provider<DatabaseManager> databaseManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<TimeClockManager2> timeClockManager2Provider,
      Provider<AnalyticsTracker> trackerProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.timeClockManagerProvider = timeClockManagerProvider;
    this.timeClockManager2Provider = timeClockManager2Provider;
    this.trackerProvider = trackerProvider;
  }

  public static TimeClockPresenterFactory create(PresenterModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<TimeClockManager2> timeClockManager2Provider,
      Provider<AnalyticsTracker> trackerProvider) {
    return new TimeClockPresenterFactory(module, databaseManagerProvider, timeClockManagerProvider, timeClockManager2Provider, trackerProvider);
  }

  /**
   * Because the two time-clock types differ, passing them in swapped order fails to compile. The
   * arguments themselves are not null-checked.
   */
  public static TimeClockPresenter provideTimeClockPresenter(PresenterModule module,
      DatabaseManager databaseManager, TimeClockManager timeClockManager,
      TimeClockManager2 timeClockManager2, AnalyticsTracker tracker) {
    return Preconditions.checkNotNullFromProvides(module.provideTimeClockPresenter(databaseManager, timeClockManager, timeClockManager2, tracker));
  }

  @Override
  public TimeClockPresenter get() {
    // The TimeClockManager provider runs after the database manager, then the TimeClockManager2
    // provider, then the tracker.
    return provideTimeClockPresenter(module, databaseManagerProvider.get(), timeClockManagerProvider.get(), timeClockManager2Provider.get(), trackerProvider.get());
  }
}
