/*
 * Produces a FileSharePresenter from PresenterModule, feeding it a FileManager and a
 * ContentFileManager that are pulled from providers when get() runs. The constructor and create
 * only store references. A null module or provider therefore shows up later, as a
 * NullPointerException inside get(), not at construction.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.manager.ContentFileManager;
import com.zensato.app.core.manager.FileManager;
import com.zensato.apps.humandroid.presenter.FileSharePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileSharePresenterFactory implements Factory<FileSharePresenter> {
  public final PresenterModule module;

  public final Provider<FileManager> fileManagerProvider;

  public final Provider<ContentFileManager> contentFileManagerProvider;

  public FileSharePresenterFactory(PresenterModule module,
      Provider<FileManager> fileManagerProvider, Provider<ContentFileManager> contentFileManagerProvider) {
    this.module = module;
    this.fileManagerProvider = fileManagerProvider;
    this.contentFileManagerProvider = contentFileManagerProvider;
  }

  public static FileSharePresenterFactory create(PresenterModule module,
      Provider<FileManager> fileManagerProvider, Provider<ContentFileManager> contentFileManagerProvider) {
    return new FileSharePresenterFactory(module, fileManagerProvider, contentFileManagerProvider);
  }

  /**
   * Entry point for callers that already hold resolved managers; the module's return value is the
   * only thing null-checked.
   */
  public static FileSharePresenter provideFileSharePresenter(PresenterModule module, FileManager fileManager,
      ContentFileManager contentFileManager) {
    return Preconditions.checkNotNullFromProvides(module.provideFileSharePresenter(fileManager, contentFileManager));
  }

  @Override
  public FileSharePresenter get() {
    // The FileManager provider is called before the ContentFileManager provider, matching the
    // parameter order.
    return provideFileSharePresenter(module, fileManagerProvider.get(), contentFileManagerProvider.get());
  }
}
