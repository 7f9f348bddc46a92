/*
 * Assigns the TimeClockPresenter that TimeClockCaptureFragment uses to upload pictures and to
 * clock in or out.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

public final class TimeClockCaptureFragmentInjector {
  public static void injectPresenter(TimeClockCaptureFragment target, TimeClockPresenter presenter) {
    target.presenter = presenter;
  }
}
