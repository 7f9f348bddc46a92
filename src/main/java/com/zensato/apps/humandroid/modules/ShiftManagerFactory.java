/*
 * Wraps ManagerModule's LeaveManager2 construction for Dagger. The constructor and create only
 * store the module and the Retrofit provider; get() resolves that provider and passes the service
 * through proxyProvide to the module.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.LeaveManager2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a LeaveManager2 via ManagerModule.provideLeaveManager2, needing only a RetrofitService.
 */
public final class ShiftManagerFactory implements Factory<LeaveManager2> {
  public final ManagerModule module;

  /**
   * Resolved once per get(), so each call may receive a different RetrofitService if the provider
   * returns new ones.
   */
  public final Provider<RetrofitService> retrofitServiceProvider;

  public ShiftManagerFactory(ManagerModule module, Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  public static ShiftManagerFactory create(
      ManagerModule module, Provider<RetrofitService> retrofitServiceProvider) {
    return new ShiftManagerFactory(module, retrofitServiceProvider);
  }

  /**
   * Throws NullPointerException when provideLeaveManager2 returns null.
   */
  public static LeaveManager2 proxyProvide(
      ManagerModule instance, RetrofitService retrofitService) {
    return Preconditions.checkNotNullFromProvides(instance.provideLeaveManager2(retrofitService));
  }

  @Override
  public LeaveManager2 get() {
    // No instance is kept, so every call reaches provideLeaveManager2 again.
    return proxyProvide(module, retrofitServiceProvider.get());
  }
}
