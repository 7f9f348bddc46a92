/*
 * Injects a HumanityMessagingService's manager and analyticsReporter fields, in that order, from
 * two providers given at construction. injectMembers pulls one value from each provider per call
 * and passes it to the matching static setter. Other code can also call those setters directly to
 * set a single field.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.manager.NotificationManager2;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HumanityMessagingService_MembersInjector
    implements MembersInjector<HumanityMessagingService> {
  private final Provider<NotificationManager2> managerProvider;

  private final Provider<AnalyticsTracker> analyticsReporterProvider;

  public HumanityMessagingService_MembersInjector(
      Provider<NotificationManager2> managerProvider,
      Provider<AnalyticsTracker> analyticsReporterProvider) {
    this.managerProvider = managerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  public static MembersInjector<HumanityMessagingService> create(
      Provider<NotificationManager2> managerProvider,
      Provider<AnalyticsTracker> analyticsReporterProvider) {
    return new HumanityMessagingService_MembersInjector(managerProvider, analyticsReporterProvider);
  }

  @Override
  public void injectMembers(HumanityMessagingService instance) {
    // There is no null check: whatever the provider returns, including null, is written straight
    // into the field.
    injectManager(instance, managerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package rather than private.
   */
  public static void injectManager(
      HumanityMessagingService instance, NotificationManager2 manager) {
    instance.manager = manager;
  }

  public static void injectAnalyticsReporter(
      HumanityMessagingService instance, AnalyticsTracker analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
