/*
 * Builds a ContentFileManager by resolving a RetrofitService from its provider and handing it to
 * ManagerModule.provideContentFileManager. The static provide method does the same for a caller
 * that already holds the service.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.ContentFileManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContentFileManagerFactory implements Factory<ContentFileManager> {
  public final ManagerModule module;

  /**
   * Held unresolved: get() is called on it only inside this factory's get(), so constructing the
   * factory resolves nothing.
   */
  public final Provider<RetrofitService> retrofitServiceProvider;

  public ContentFileManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  public static ContentFileManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new ContentFileManagerFactory(module, retrofitServiceProvider);
  }

  public static ContentFileManager provideContentFileManager(ManagerModule module,
      RetrofitService retrofitService) {
    return Preconditions.checkNotNullFromProvides(module.provideContentFileManager(retrofitService));
  }

  @Override
  public ContentFileManager get() {
    // The service is fetched from its provider again on every call.
    return provideContentFileManager(module, retrofitServiceProvider.get());
  }
}
