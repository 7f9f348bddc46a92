/*
 * Constructs a TrainingManager by asking ManagerModule.provideTrainingManager for one, given an
 * AppPersistence and a RetrofitService from two providers. get() forwards to provideInstance,
 * which resolves AppPersistence first and RetrofitService second, matching the module method's
 * parameter order. It passes both to proxyProvideTrainingManager, where a null result is rejected.
 * Each get() redoes this; the factory stores no manager.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.TrainingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideTrainingManagerFactory
    implements Factory<TrainingManager> {
  private final ManagerModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public ManagerModule_ProvideTrainingManagerFactory(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public TrainingManager get() {
    return provideInstance(module, appPersistenceProvider, retrofitServiceProvider);
  }

  public static TrainingManager provideInstance(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    // Unlike the staff and task factories, persistence comes before the network service here, so
    // this call and the proxy signature must keep that order.
    return proxyProvideTrainingManager(module, appPersistenceProvider.get(), retrofitServiceProvider.get());
  }

  public static ManagerModule_ProvideTrainingManagerFactory create(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new ManagerModule_ProvideTrainingManagerFactory(module, appPersistenceProvider, retrofitServiceProvider);
  }

  public static TrainingManager proxyProvideTrainingManager(ManagerModule instance,
      AppPersistence persistence, RetrofitService retrofitService) {
    // A null return from provideTrainingManager becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTrainingManager(persistence, retrofitService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
