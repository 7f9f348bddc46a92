/*
 * Builds the TimecoRepository from two service objects, the general RetrofitService and the
 * TimecoRetrofitService, by passing both to ManagerModule.provideTimecoRepository. get() resolves
 * both providers on every call and keeps no repository of its own. proxyProvide performs the same
 * construction from services that are already resolved.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.TimecoRetrofitService;
import com.zensato.app.core.manager.TimecoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModuleTimecoFactory implements Factory<TimecoRepository> {
  public final ManagerModule module;

  public final javax.inject.Provider<RetrofitService> retrofitServiceProvider;

  public final javax.inject.Provider<TimecoRetrofitService> timecoRetrofitServiceProvider;

  public ManagerModuleTimecoFactory(
      ManagerModule module,
      javax.inject.Provider<RetrofitService> retrofitServiceProvider,
      javax.inject.Provider<TimecoRetrofitService> timecoRetrofitServiceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.timecoRetrofitServiceProvider = timecoRetrofitServiceProvider;
  }

  @Override
  public TimecoRepository get() {
    // Resolution order is retrofitServiceProvider, then timecoRetrofitServiceProvider. An
    // exception from the first means the second is never asked.
    return proxyProvide(module, retrofitServiceProvider.get(), timecoRetrofitServiceProvider.get());
  }

  public static ManagerModuleTimecoFactory create(
      ManagerModule module,
      javax.inject.Provider<RetrofitService> retrofitServiceProvider,
      javax.inject.Provider<TimecoRetrofitService> timecoRetrofitServiceProvider) {
    return new ManagerModuleTimecoFactory(module, retrofitServiceProvider, timecoRetrofitServiceProvider);
  }

  public static TimecoRepository proxyProvide(
      ManagerModule instance,
      RetrofitService retrofitService,
      TimecoRetrofitService timecoRetrofitService) {
    // The TimecoRepository from provideTimecoRepository is returned unchanged unless it is null,
    // in which case NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideTimecoRepository(retrofitService, timecoRetrofitService));
  }
}
