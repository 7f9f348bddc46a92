/*
 * Writes the given TimeClockPresenter2 into TimeClockSliderActivity's public presenter field,
 * replacing any earlier value.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

public final class TimeClockSliderActivityInjector {
  public static void injectPresenter(TimeClockSliderActivity instance,
      TimeClockPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
