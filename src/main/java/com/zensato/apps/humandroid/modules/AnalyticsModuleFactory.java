/*
 * Supplies the AnalyticsTracker by calling AppModule.provideAnalytics with the PermissionsManager
 * that the stored provider returns when get() runs. The static proxyProvide makes the same call
 * for code that already holds both objects, and it rejects a null result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModuleFactory implements Factory<AnalyticsTracker> {
  public final AppModule module;

  public final javax.inject.Provider<PermissionsManager> permissionsProvider;

  public AnalyticsModuleFactory(
      AppModule module, javax.inject.Provider<PermissionsManager> permissionsProvider) {
    this.module = module;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return proxyProvide(module, permissionsProvider.get());
  }

  public static AnalyticsModuleFactory create(
      AppModule module, javax.inject.Provider<PermissionsManager> permissionsProvider) {
    return new AnalyticsModuleFactory(module, permissionsProvider);
  }

  public static AnalyticsTracker proxyProvide(
      AppModule instance, PermissionsManager permissionsManager) {
    // checkNotNullFromProvides throws NullPointerException when provideAnalytics returns null, so
    // this path never hands out a null tracker.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(permissionsManager));
  }
}
