/*
 * Injects a FilePresenter into FilesFragment by taking one from the provider and writing it
 * straight into the fragment's mFilePresenter field.
 */
package com.zensato.apps.humandroid.fragment.files;

import com.zensato.apps.humandroid.presenter.FilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class FilesFragment_MembersInjector implements MembersInjector<FilesFragment> {
  private final Provider<FilePresenter> mFilePresenterProvider;

  public FilesFragment_MembersInjector(Provider<FilePresenter> mFilePresenterProvider) {
    this.mFilePresenterProvider = mFilePresenterProvider;
  }

  public static MembersInjector<FilesFragment> create(Provider<FilePresenter> mFilePresenterProvider) {
    return new FilesFragment_MembersInjector(mFilePresenterProvider);
  }

  @Override
  public void injectMembers(FilesFragment instance) {
    // Asks the provider on every injection; whether that yields a new instance depends on the
    // provider.
    injectMFilePresenter(instance, mFilePresenterProvider.get());
  }

  public static void injectMFilePresenter(
      FilesFragment instance, FilePresenter mFilePresenter) {
    // This is a direct field write, so mFilePresenter must stay non-private in FilesFragment.
    instance.mFilePresenter = mFilePresenter;
  }
}
