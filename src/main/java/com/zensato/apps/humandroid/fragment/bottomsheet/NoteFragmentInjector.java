/*
 * Static setter assigning the TimeClockPresenter2 that NoteFragment uses to send notes.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

public final class NoteFragmentInjector {
  public static void setPresenter(NoteFragment target, TimeClockPresenter2 presenter) {
    target.presenter = presenter;
  }
}
