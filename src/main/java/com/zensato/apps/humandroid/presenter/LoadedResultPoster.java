/*
 * Main-thread step of a successful FilterDataLoader run. It holds the three lists the loader read
 * and, when run, passes them with the loader's pass-through values to the loader's
 * FilterDataCallback.
 */
package com.zensato.apps.humandroid.presenter;

import java.util.List;

public class LoadedResultPoster implements Runnable {
  public final FilterDataLoader loader;
  public final List locations;
  public final List positions;
  public final List selectedEmployees;

  public LoadedResultPoster(FilterDataLoader filterDataLoader, List locations, List positions, List selectedEmployees) {
    this.loader = filterDataLoader;
    this.locations = locations;
    this.positions = positions;
    this.selectedEmployees = selectedEmployees;
  }

  @Override
  public void run() {
    // Argument order follows FilterDataCallback.onLoaded: the three lists first, then the loader's
    // stored values.
    this.loader.callback.onLoaded(this.locations, this.positions, this.selectedEmployees, this.loader.selectedFilter, this.loader.originWeek, this.loader.primaryPositionsNames, this.loader.createShiftsFromClock, this.loader.clockOpen);
  }
}
