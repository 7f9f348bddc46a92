/*
 * Supplies the CrashLyticsHelper that AppModule.provideCrashLyticsHelper returns, with no other
 * dependencies; get() delegates through provideInstance to proxyProvideCrashLyticsHelper.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.apps.humandroid.analytics.CrashLyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCrashLyticsHelperFactory implements Factory<CrashLyticsHelper> {
  private final AppModule module;

  public ApplicationModule_ProvideCrashLyticsHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CrashLyticsHelper get() {
    return provideInstance(module);
  }

  public static CrashLyticsHelper provideInstance(AppModule module) {
    return proxyProvideCrashLyticsHelper(module);
  }

  public static ApplicationModule_ProvideCrashLyticsHelperFactory create(AppModule module) {
    return new ApplicationModule_ProvideCrashLyticsHelperFactory(module);
  }

  public static CrashLyticsHelper proxyProvideCrashLyticsHelper(AppModule instance) {
    // The module method is called on every get() because nothing is cached here. A null result
    // throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideCrashLyticsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
