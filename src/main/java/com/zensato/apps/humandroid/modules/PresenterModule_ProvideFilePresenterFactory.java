/*
 * Builds a FilePresenter by passing a FileManager to PresenterModule.provideFilePresenter. get()
 * resolves the provider through provideInstance, and the static proxy method calls the module and
 * rejects a null result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.manager.FileManager;
import com.zensato.apps.humandroid.presenter.FilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideFilePresenterFactory implements Factory<FilePresenter> {
  private final PresenterModule module;

  private final Provider<FileManager> fileManagerProvider;

  public PresenterModule_ProvideFilePresenterFactory(
      PresenterModule module, Provider<FileManager> fileManagerProvider) {
    this.module = module;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public FilePresenter get() {
    return provideInstance(module, fileManagerProvider);
  }

  /**
   * The provider is asked for a FileManager on every call, since no value is kept between calls.
   */
  public static FilePresenter provideInstance(PresenterModule module,
      Provider<FileManager> fileManagerProvider) {
    return proxyProvideFilePresenter(module, fileManagerProvider.get());
  }

  public static PresenterModule_ProvideFilePresenterFactory create(PresenterModule module,
      Provider<FileManager> fileManagerProvider) {
    return new PresenterModule_ProvideFilePresenterFactory(module, fileManagerProvider);
  }

  /**
   * Can be called with an already resolved FileManager. A null module result throws
   * NullPointerException with the message below.
   */
  public static FilePresenter proxyProvideFilePresenter(PresenterModule instance,
      FileManager fileManager) {
    return Preconditions.checkNotNull(instance.provideFilePresenter(fileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
