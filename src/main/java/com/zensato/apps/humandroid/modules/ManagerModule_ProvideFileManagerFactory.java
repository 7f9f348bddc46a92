/*
 * Creates FileManager instances through ManagerModule.provideFileManager, whose only dependency is
 * a RetrofitService drawn from a provider. get() calls the static provideInstance, which resolves
 * the service and hands it, with the module, to proxyProvideFileManager, where a null result is
 * turned into a NullPointerException. Each get() repeats the whole path because the factory stores
 * no result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.FileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideFileManagerFactory implements Factory<FileManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public ManagerModule_ProvideFileManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public FileManager get() {
    return provideInstance(module, retrofitServiceProvider);
  }

  public static FileManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider) {
    // The provider is asked once per call, and any exception from it propagates before the module
    // runs.
    return proxyProvideFileManager(module, retrofitServiceProvider.get());
  }

  public static ManagerModule_ProvideFileManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new ManagerModule_ProvideFileManagerFactory(module, retrofitServiceProvider);
  }

  public static FileManager proxyProvideFileManager(ManagerModule instance,
      RetrofitService retrofitService) {
    return Preconditions.checkNotNull(instance.provideFileManager(retrofitService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
