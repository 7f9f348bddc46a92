/*
 * Static setters that assign the public fields LocationPickerFragment reads: presenter for
 * clock-out, manager for the adapter, and loader for the location list.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import com.zensato.app.core.manager.LocationManager2;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

public final class LocationPickerFragmentInjector {
  public static void setPresenter(LocationPickerFragment target, TimeClockPresenter2 presenter) {
    target.presenter = presenter;
  }

  public static void setManager(LocationPickerFragment target, LocationManager2 manager) {
    target.manager = manager;
  }

  public static void setLoader(LocationPickerFragment target, LocationPresenter loader) {
    target.loader = loader;
  }
}
