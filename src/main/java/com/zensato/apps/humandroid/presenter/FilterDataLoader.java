/*
 * Background loader behind FilterPresenter.loadFilterDetails. It turns the location, position and
 * employee id lists into their records and hands them to the caller's FilterDataCallback on the
 * main thread. Locations are read as remote locations and wrapped in LocationWrapper, then
 * positions and employees are read through the presenter's DatabaseManager. Success posts a
 * LoadedResultPoster and an SQLException posts a LoadErrorPoster. Both posters read this object's
 * public fields, which is why the constructor arguments no query uses are still stored.
 */
package com.zensato.apps.humandroid.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.adapter.items.LocationWrapper;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FilterDataLoader implements Runnable {
  public final FilterPresenter presenter;
  public final List locationIds;
  public final List positionIds;
  public final List employeeIds;
  public final FilterPresenter.FilterDataCallback callback;
  /**
   * No query uses this. It is carried unchanged, along with originWeek, primaryPositionsNames and
   * both clock flags, to FilterDataCallback.onLoaded through LoadedResultPoster.
   */
  public final int selectedFilter;
  public final String originWeek;
  public final List primaryPositionsNames;
  public final boolean createShiftsFromClock;
  public final boolean clockOpen;

  public FilterDataLoader(FilterPresenter filterPresenter, List locationIds, List positionIds, List employeeIds, FilterPresenter.FilterDataCallback filterDataCallback, int selectedFilter, String originWeek, List primaryPositionsNames, boolean createShiftsFromClock, boolean clockOpen) {
    this.presenter = filterPresenter;
    this.locationIds = locationIds;
    this.positionIds = positionIds;
    this.employeeIds = employeeIds;
    this.callback = filterDataCallback;
    this.selectedFilter = selectedFilter;
    this.originWeek = originWeek;
    this.primaryPositionsNames = primaryPositionsNames;
    this.createShiftsFromClock = createShiftsFromClock;
    this.clockOpen = clockOpen;
  }

  @Override
  public void run() {
    try {
      // The filter's locations are remote locations (none picked means none, not every location),
      // wrapped for the adapter in name order.
      final List<Location> selectedLocations = this.presenter.database.getLocationRepository().getRemoteLocations(this.locationIds);
      final List<LocationWrapper> data = new ArrayList<>();
      for (int i = 0; i < selectedLocations.size(); i++) {
        Location location = selectedLocations.get(i);
        data.add(new LocationWrapper(location));
      }
      PositionRepository positionRepository = this.presenter.database.getPositionRepository();
      // Positions and employees are read only after the locations. An SQLException from any of the
      // three reads skips the success post, so the callback gets either onLoaded or onFailed, not
      // both.
      final List<Position> selectedPositions = positionRepository.findByIds(this.positionIds);
      final List<EmployeeItem> selectedEmployees = this.presenter.database.getEmployeeItemRepository().findProfileItems(this.employeeIds);
      // A new Handler bound to the main looper delivers the results, so callback code runs on the
      // UI thread rather than on this worker thread.
      new Handler(Looper.getMainLooper()).post(new LoadedResultPoster(this, data, selectedPositions, selectedEmployees));
    } catch (SQLException e) {
      Logger.logError("Database corrupt. Cannot read values: " + e.getMessage());
      new Handler(Looper.getMainLooper()).post(new LoadErrorPoster(this));
    }
  }
}
