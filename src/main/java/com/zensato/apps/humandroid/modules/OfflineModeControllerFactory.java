/*
 * Builds an OfflineModeController on demand from PresenterModule, needing only an
 * AnalyticsTracker. get() resolves the tracker provider and passes the result to proxyProvide,
 * which calls provideOfflineModeController and rejects a null result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.OfflineModeController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OfflineModeControllerFactory implements Factory<OfflineModeController> {
  public final PresenterModule module;

  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public OfflineModeControllerFactory(
      PresenterModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static OfflineModeControllerFactory create(
      PresenterModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new OfflineModeControllerFactory(module, analyticsTrackerProvider);
  }

  /**
   * A null return from the module throws NullPointerException via checkNotNullFromProvides.
   */
  public static OfflineModeController proxyProvide(
      PresenterModule instance, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideOfflineModeController(analyticsTracker));
  }

  @Override
  public OfflineModeController get() {
    // The tracker provider is resolved again on every call; nothing is cached here.
    return proxyProvide(module, analyticsTrackerProvider.get());
  }
}
