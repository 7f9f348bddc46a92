/*
 * Sets a TimeClockInSliderActivity's timeClockPresenter field to the given TimeClockPresenter2,
 * replacing any earlier value.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

public final class TimeClockInSliderActivityInjector {
  public static void injectPresenter(TimeClockInSliderActivity instance,
      TimeClockPresenter2 presenter) {
    instance.timeClockPresenter = presenter;
  }
}
