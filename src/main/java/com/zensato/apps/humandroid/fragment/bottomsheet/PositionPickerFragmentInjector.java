/*
 * Static setters for PositionPickerFragment's two collaborators: positionPresenter loads the
 * employee's positions, and eventPresenter submits the chosen position id.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import com.zensato.apps.humandroid.presenter.PositionLoader;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

public final class PositionPickerFragmentInjector {
  public static void setPositionPresenter(PositionPickerFragment target,
      PositionLoader positionPresenter) {
    target.positionPresenter = positionPresenter;
  }

  public static void setEventPresenter(PositionPickerFragment target,
      TimeClockPresenter2 eventPresenter) {
    target.eventPresenter = eventPresenter;
  }
}
