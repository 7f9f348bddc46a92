/*
 * Dagger factory that supplies a FileManager from ManagerModule.provideFileManager. Each get()
 * resolves RetrofitService from its provider and calls the module again, so no instance is cached
 * here. checkNotNullFromProvides turns a null result from the module into an exception.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.FileManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileManagerFactory implements Factory<FileManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public FileManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public FileManager get() {
    // Asks the provider for the service on every call, not once at construction.
    return provideFileManager(module, retrofitServiceProvider.get());
  }

  public static FileManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new FileManagerFactory(module, retrofitServiceProvider);
  }

  public static FileManager provideFileManager(ManagerModule instance,
      RetrofitService retrofitService) {
    // Throws instead of returning null when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideFileManager(retrofitService));
  }
}
