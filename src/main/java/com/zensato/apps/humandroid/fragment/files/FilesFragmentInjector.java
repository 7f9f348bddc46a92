/*
 * Writes the given FileSharePresenter straight into the fragment's filePresenter field, with no
 * null check.
 */
package com.zensato.apps.humandroid.fragment.files;

import com.zensato.apps.humandroid.presenter.FileSharePresenter;

public final class FilesFragmentInjector {
  public static void setPresenter(FilesFragment filesFragment, FileSharePresenter presenter) {
    filesFragment.filePresenter = presenter;
  }
}
