/*
 * Static setters that assign a location manager and a location presenter to the remote locations
 * filter screen's fields. Each writes one field, and neither depends on the other having run.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import com.zensato.app.core.manager.LocationManager2;
import com.zensato.apps.humandroid.presenter.LocationPresenter;

public final class CustomFilterRemoteLocationsActivityInjector {
  public static void setLocationManager(CustomFilterRemoteLocationsActivity instance,
      LocationManager2 lm) {
    instance.locationManager = lm;
  }

  public static void setPresenter(CustomFilterRemoteLocationsActivity instance,
      LocationPresenter presenter) {
    instance.presenter = presenter;
  }
}
