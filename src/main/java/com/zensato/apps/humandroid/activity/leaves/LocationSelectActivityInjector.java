/*
 * Static setter that writes a supplied LocationManager2 into the locationManager field of a
 * LocationSelectActivity.
 */
package com.zensato.apps.humandroid.activity.leaves;

import com.zensato.app.core.manager.LocationManager2;

public final class LocationSelectActivityInjector {
  public static void setLocationManager(LocationSelectActivity instance,
      LocationManager2 locationManager) {
    instance.locationManager = locationManager;
  }
}
