package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.manager.HumanityNotificationManager;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the service's manager and analyticsReporter fields. Unlike the activities, it has no
 * BaseActivity fields.
 */
public final class HumanityMessagingService_MembersInjector
    implements MembersInjector<HumanityMessagingService> {
  private final Provider<HumanityNotificationManager> managerProvider;

  private final Provider<AnalyticsReporter> analyticsReporterProvider;

  public HumanityMessagingService_MembersInjector(
      Provider<HumanityNotificationManager> managerProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider) {
    this.managerProvider = managerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  public static MembersInjector<HumanityMessagingService> create(
      Provider<HumanityNotificationManager> managerProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider) {
    return new HumanityMessagingService_MembersInjector(managerProvider, analyticsReporterProvider);
  }

  @Override
  public void injectMembers(HumanityMessagingService instance) {
    // A new get() runs on each provider per injection. Whether the same instance comes back
    // depends on how the provider is scoped.
    injectManager(instance, managerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Static so the field can be set on its own, for example from another injector. The value is
   * written as given, with no null check.
   */
  public static void injectManager(
      HumanityMessagingService instance, HumanityNotificationManager manager) {
    instance.manager = manager;
  }

  public static void injectAnalyticsReporter(
      HumanityMessagingService instance, AnalyticsReporter analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
