/*
 * Sets the three @Inject fields of TimesheetsFragment from Dagger providers. injectMembers calls
 * get() on each provider once per call, in the order presenter, manager, then analytics reporter,
 * and passes each result to a static setter. The setters write the fragment fields directly, so
 * those fields cannot be private.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import com.zensato.app.core.manager.TimeClockManager;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimesheetsFragment_MembersInjector implements MembersInjector<TimesheetsFragment> {
  /**
   * Providers are kept rather than the objects themselves; a fresh get() happens on every
   * injectMembers call.
   */
  private final Provider<TimeClockPresenter> mTimeClockPresenterProvider;

  private final Provider<TimeClockManager> mTimeClockManagerProvider;

  private final Provider<AnalyticsReporter> mAnalyticsReporterProvider;

  public TimesheetsFragment_MembersInjector(
      Provider<TimeClockPresenter> mTimeClockPresenterProvider,
      Provider<TimeClockManager> mTimeClockManagerProvider,
      Provider<AnalyticsReporter> mAnalyticsReporterProvider) {
    this.mTimeClockPresenterProvider = mTimeClockPresenterProvider;
    this.mTimeClockManagerProvider = mTimeClockManagerProvider;
    this.mAnalyticsReporterProvider = mAnalyticsReporterProvider;
  }

  public static MembersInjector<TimesheetsFragment> create(
      Provider<TimeClockPresenter> mTimeClockPresenterProvider,
      Provider<TimeClockManager> mTimeClockManagerProvider,
      Provider<AnalyticsReporter> mAnalyticsReporterProvider) {
    // Factory with the same arguments as the constructor.
    return new TimesheetsFragment_MembersInjector(mTimeClockPresenterProvider, mTimeClockManagerProvider, mAnalyticsReporterProvider);
  }

  @Override
  public void injectMembers(TimesheetsFragment instance) {
    // Each provider's get() result is assigned without a null check, so a null from a provider
    // ends up in the fragment's field.
    injectMTimeClockPresenter(instance, mTimeClockPresenterProvider.get());
    injectMTimeClockManager(instance, mTimeClockManagerProvider.get());
    injectMAnalyticsReporter(instance, mAnalyticsReporterProvider.get());
  }

  public static void injectMTimeClockPresenter(TimesheetsFragment instance,
      TimeClockPresenter mTimeClockPresenter) {
    // This direct field write needs the fragment field to be visible within this package.
    instance.mTimeClockPresenter = mTimeClockPresenter;
  }

  public static void injectMTimeClockManager(TimesheetsFragment instance,
      TimeClockManager mTimeClockManager) {
    instance.mTimeClockManager = mTimeClockManager;
  }

  public static void injectMAnalyticsReporter(TimesheetsFragment instance,
      AnalyticsReporter mAnalyticsReporter) {
    instance.mAnalyticsReporter = mAnalyticsReporter;
  }
}
