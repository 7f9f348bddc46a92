/*
 * Builds a SurveyHandler on demand from AppModule using an AnalyticsTracker. get() resolves the
 * tracker provider and hands it to proxyProvide, which calls provideSurveyAnalytics and rejects a
 * null result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.survey.SurveyHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SurveyHandlerFactory implements Factory<SurveyHandler> {
  public final AppModule module;

  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public SurveyHandlerFactory(AppModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static SurveyHandlerFactory create(
      AppModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new SurveyHandlerFactory(module, analyticsTrackerProvider);
  }

  /**
   * The module method is provideSurveyAnalytics; a null return throws NullPointerException.
   */
  public static SurveyHandler proxyProvide(
      AppModule instance, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideSurveyAnalytics(analyticsTracker));
  }

  @Override
  public SurveyHandler get() {
    // Resolves the tracker on each call; no handler is cached between calls.
    return proxyProvide(module, analyticsTrackerProvider.get());
  }
}
