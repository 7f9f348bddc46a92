/*
 * Loads shift filter state: it resolves a filter's ids into locations, positions and employees,
 * composes the summary lines shown for a filter, and picks a default filter when none is stored.
 * Each loading method starts a fresh Thread that reads through the shared DatabaseManager and
 * posts results back with a main-looper Handler. Filter details and detailed summaries are
 * delegated to FilterDataLoader and FilterSummaryLoader, which reach back into the public database
 * field. The default filter lives in AppPrefs under prefs:shift_default_filter and
 * prefs:filter_selection. Once setDefaultFilterPositions has written the former,
 * applyDefaultFilter does no work.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.zensato.app.core.client.preferences.filter.CustomFilter;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.permissions.resolvers.ShiftPermissionResolver;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.adapter.items.IconOrTextItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.LocationWrapper;
import com.zensato.apps.humandroid.presenter.interfaces.ItemListView;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public class FilterPresenter {

    /**
     * Read directly by FilterDataLoader and FilterSummaryLoader, which query through it from their
     * own worker threads.
     */
    public DatabaseManager database;
    public PermissionsManager permissions;

    public FilterPresenter(DatabaseManager database, PermissionsManager permissions) {
        this.database = database;
        this.permissions = permissions;
    }

    /**
     * Both methods are called on the main thread, after the background lookups in
     * loadPositionsAndEmployees finish or fail.
     */
    public interface PositionsCallback {
        void onLoaded(List<Position> positions, List<EmployeeItem> employees);

        void onFailed();
    }

    /**
     * onLoaded carries the resolved lists plus the caller's pass-through arguments exactly as they
     * were given to loadFilterDetails.
     */
    public interface FilterDataCallback {
        void onLoaded(List<LocationWrapper> locations, List<Position> positions, List<EmployeeItem> employees,
                      int selectedFilter, String originWeek, List<String> primaryPositionsNames, boolean createShiftsFromClock, boolean clockOpen);

        void onFailed();
    }

    /**
     * onDone may run synchronously on the caller's thread, when a default filter is already saved,
     * or later on the main thread after one is computed.
     */
    public interface FilterCallback {
        void onDone();
        void onError(String errorMessage);
    }

    /**
     * Returns at once, because the lookups run on a new thread per call. Results and failure
     * arrive through FilterDataLoader's posters on the main thread.
     */
    public void loadFilterDetails(final List<Long> locationIds, final List<Long> positionIds,
                                  final List<Long> employeeIds, final int selectedFilter, final String originWeek, final List<String> primaryPositionsNames, boolean createShiftsFromClock, boolean clockOpen,
                                  FilterDataCallback callback) {
        Thread thread = new Thread(new FilterDataLoader(this, locationIds, positionIds, employeeIds, callback, selectedFilter, originWeek, primaryPositionsNames, createShiftsFromClock, clockOpen));
        thread.start();
    }

    /**
     * Same lookups as loadFilterDetails but without locations or pass-through values. onLoaded or
     * onFailed is posted to the main looper.
     */
    public void loadPositionsAndEmployees(final List<Long> positionIds, final List<Long> employeeIds,
                                          PositionsCallback callback) {
        // Load data asynchronously
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PositionRepository positionRepository = database.getPositionRepository();
                    final List<Position> selectedPositions = positionRepository.findByIds(positionIds);

                    final List<EmployeeItem> selectedEmployees = database.getEmployeeItemRepository().findProfileItems(employeeIds);

                    // Pass back results on the main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(selectedPositions, selectedEmployees);
                        }
                    });
                } catch (SQLException e) {
                    Logger.logError("Database corrupt. Cannot read values: " + e.getMessage());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed();
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Always puts a pending item first. Filters 1, 2, 3 and 5 then get one fixed label and are
     * handed to the view synchronously on the caller's thread.
     */
    public void loadFilterSummary(final Context context, final int selectedFilter, final boolean originWeek, boolean initialLoad, final ItemListView view) {
        ItemGroup summaryGroup = new ItemGroup();
        summaryGroup.addItem(IconOrTextItem.createPendingItem(context));

        if (selectedFilter == 1) {
            summaryGroup.addItem(new IconOrTextItem(context.getString(ResourceIds2.filter_all_shifts)));
            view.addItem(summaryGroup);
            return;
        }

        if (selectedFilter == 2) {
            summaryGroup.addItem(new IconOrTextItem(context.getString(ResourceIds2.filter_open_shifts)));
            view.addItem(summaryGroup);
            return;
        }

        if (selectedFilter == 3) {
            summaryGroup.addItem(new IconOrTextItem(context.getString(ResourceIds2.filter_my_schedule)));
            view.addItem(summaryGroup);
            return;
        }

        if (selectedFilter == 5) {
            summaryGroup.addItem(new IconOrTextItem(context.getString(ResourceIds2.filter_only_mine)));
            view.addItem(summaryGroup);
            return;
        }

        // Any other value, such as 4, takes this path. The originWeek flag becomes the loader's
        // showShiftType, and initialLoad decides whether the leave and availability icons are
        // added.
        Thread thread = new Thread(new FilterSummaryLoader(this, initialLoad, summaryGroup, context, originWeek, view));
        thread.start();
    }

    /**
     * Chooses a default filter selection and position list from the current employee's group id,
     * the store's employee count and the shift permissions, then saves both to prefs.
     */
    public void applyDefaultFilter(final FilterCallback callback) {
        String json = AppPrefs.getString("prefs:shift_default_filter");
        // A saved default filter ends the call here: onDone runs synchronously, whereas the
        // computed path calls it later on the main thread.
        if (!TextUtils.isEmpty(json)) {
            callback.onDone();
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Long> positions = new ArrayList<>();
                    // This stays 2 only for group 5 with no permission position ids when either
                    // there are over 50 employees and the employee has own positions, or there are
                    // 50 or fewer employees and the resolver cannot view all schedules.
                    int defaultSelection = 2;
                    Employee employee = AppPrefs.getCurrentEmployee();
                    int count = database.getEmployeeRepository().count();
                    // The store's employee count is saved to prefs and also selects the branch
                    // below.
                    AppPrefs.saveInt("prefs:employee_in_store", count);
                    PositionRepository positionRepository = database.getPositionRepository();

                    ShiftPermissionResolver resolver = permissions.getAvailabilityResolver();
                    // With more than 50 employees, positions are scoped to the employee's
                    // locations or permissions. With 50 or fewer, groups 1, 2, 3 and 6 get every
                    // position id instead. Unlisted group ids in either branch keep the empty list
                    // with selection 4.
                    if(count > 50) {
                        switch ((int) employee.getGroupId()) {
                            case 1:
                            case 2:
                            case 3:
                                // Without a primary location, the employee's own position ids are
                                // expanded to every position sharing a location with them. With a
                                // primary location, all positions of that location are taken.
                                if (!employee.hasPrimaryLocation()) {
                                    List<Long> data = new ArrayList<>();
                                    List<EmployeePosition> selectedPositions = database.getEmployeePositionRepository().getAllEmployeePositions(employee);
                                    for (int i = 0; i < selectedPositions.size(); i++)
                                        data.add(selectedPositions.get(i).getPositionId());
                                    positions = positionRepository.getIdsInSameLocations(data);
                                } else {
                                    positions = positionRepository.getIdsByLocation(employee.getLocationId());
                                }
                                // A null or empty result falls back to the positions of location
                                // id 0, the location that addFilterSummaries builds from the
                                // business name.
                                if(positions == null || positions.size() == 0)
                                    positions = positionRepository.getIdsByLocation(0);
                                defaultSelection = 4;
                                break;
                            case 4:
                                positions = new ArrayList<>(permissions.getPositionIds());
                                defaultSelection = 5;
                                break;
                            case 5:
                                positions = new ArrayList<>(permissions.getPositionIds());
                                // With permitted positions, the resolver decides between selection
                                // 5 (can see shifts on the schedule) and selection 4.
                                if(positions.size() > 0) {
                                    if(resolver.canSeeShiftsOnSchedule())
                                        defaultSelection = 5;
                                    else
                                        defaultSelection = 4;
                                } else {
                                    // With no permitted positions, this falls back to the
                                    // employee's own positions. Only if those are empty too does
                                    // it use the location positions with selection 4.
                                    positions = database.getEmployeePositionRepository().findPositionIdsByEmployee(employee.getId());
                                    if(positions.size() == 0) {
                                        positions = positionRepository.getIdsByLocation(employee.hasPrimaryLocation() ? employee.getLocationId() : 0);
                                        defaultSelection = 4;
                                    }
                                }
                                break;
                            case 6:
                                positions = positionRepository.getIdsByLocation(employee.hasPrimaryLocation() ? employee.getLocationId() : 0);
                                defaultSelection = 4;
                                break;
                            case 7:
                                positions = new ArrayList<>(permissions.getPositionIds());
                                defaultSelection = 4;
                                break;
                            default:
                                defaultSelection = 4;
                                break;
                        }
                    } else {
                        switch ((int) employee.getGroupId()) {
                            case 1:
                            case 2:
                            case 3:
                            case 6:
                                positions = positionRepository.getAllIds();
                                defaultSelection = 4;
                                break;
                            case 4:
                            case 7:
                                positions = new ArrayList<>(permissions.getPositionIds());
                                defaultSelection = 5;
                                break;
                            case 5:
                                positions = new ArrayList<>(permissions.getPositionIds());
                                if(positions.size() > 0) {
                                    if(resolver.canSeeShiftsOnSchedule())
                                        defaultSelection = 5;
                                    else
                                        defaultSelection = 4;
                                } else {
                                    // With no permitted positions, an employee who can view all
                                    // schedules gets selection 1 and every position. Otherwise
                                    // they get their own positions and keep selection 2.
                                    if(resolver.canViewAllSchedules()) {
                                        defaultSelection = 1;
                                        positions = positionRepository.getAllIds();
                                    } else {
                                        positions = database.getEmployeePositionRepository().findPositionIdsByEmployee(employee.getId());
                                    }
                                }
                                break;
                            default:
                                defaultSelection = 4;
                                break;
                        }
                    }


                    // Save the selected filter
                    AppPrefs.saveInt("prefs:filter_selection", defaultSelection);
                    // The position list is stored as the default filter, so later calls return
                    // early at the isEmpty check above.
                    setDefaultFilterPositions(positions);

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDone();
                        }
                    });
                } catch (SQLException e) {
                    Logger.logError("Database corrupt. Cannot read values: " + e.getMessage());
                    // The UI gets a fixed message, and the SQLException text only reaches the log.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Only the positions are set on a new CustomFilter. The resulting JSON replaces any earlier
     * value under prefs:shift_default_filter.
     */
    public final void setDefaultFilterPositions(List<Long> positions) {
        final CustomFilter customFilter = new CustomFilter();
        customFilter.setPositions(positions);
        final Gson gson = GsonProvider.getInstance().getGson();
        AppPrefs.saveString("prefs:shift_default_filter", (gson == null) ? gson.toJson(customFilter) : GsonInstrumentation.toJson(gson, customFilter));
    }


    /**
     * Appends one text item per location to summaryGroup for the given position ids, and adds
     * nothing for null or empty ids. It queries the database, so it belongs off the main thread,
     * and an SQLException propagates to the caller.
     */
    @WorkerThread
    public static void addFilterSummaries(Context context, List<Long> positions, ItemGroup summaryGroup, DatabaseManager database) throws SQLException {
        if (positions != null && positions.size() != 0) {
            PositionRepository positionRepository = database.getPositionRepository();
            List<Position> selectedPositions = positionRepository.findByIds(positions);
            // Let's group positions by location
            AdminBusinessResponse businessResponse = AppPrefs.getBusinessPrefs();
            // A generated response means the business data was not loaded
            boolean bizDataLoaded = !businessResponse.isGeneratedResponse();
            HashMap<Location, List<Position>> groupedLocationPositions = new HashMap<>();
            List<Long> locationIds = new ArrayList<>();
            // All location ids are collected first so that a single mapByIds call resolves them,
            // rather than one query per position.
            for (int i = 0; i < selectedPositions.size(); i++) locationIds.add(selectedPositions.get(i).getLocationId());
            LongSparseArray<Location> locationsById = database.getLocationRepository().mapByIds(locationIds);

            for (int i = 0; i < selectedPositions.size(); i++) {
                long locationId = selectedPositions.get(i).getLocationId();
                Location location = null;
                // Location id 0 has no row in the map. It is built here from the business name and
                // address when business prefs were loaded, or else from the default location name
                // with an empty address.
                if (locationId == 0) {
                    location = new Location(0, (bizDataLoaded)
                            ? businessResponse.getName()
                            : context.getString(ResourceIds2.default_location_name),
                            (bizDataLoaded)
                                    ? businessResponse.getAddress()
                                    : "");
                } else {
                    location = locationsById.get(locationId);
                }

                // Positions whose non-zero location id is missing from the map are left out of the
                // summary.
                if (location != null) {
                    // Positions group under one key only when their Location instances match as
                    // HashMap keys. The put stores a newly created list.
                    List<Position> groupedPositions = groupedLocationPositions.get(location);
                    if (groupedPositions == null) groupedPositions = new ArrayList<>();
                    groupedPositions.add(selectedPositions.get(i));
                    groupedLocationPositions.put(location, groupedPositions);
                }
            }

            // HashMap iteration order is unspecified, so the order of location lines is not fixed.
            Set<Map.Entry<Location, List<Position>>> entrySet = groupedLocationPositions.entrySet();
            for (Map.Entry<Location, List<Position>> item : entrySet) {
                StringBuilder itemBuilder = new StringBuilder();
                // When every position of the location is selected, only the location name is shown.
                Location key = item.getKey();
                // One count query per location. For example, with 4 positions at a location and
                // all 4 selected, the line is just the location name, cut by truncateText to 30.
                if (positionRepository.countByLocation(key.getId()) == item.getValue().size()) {
                    itemBuilder.append(DateViewUtils.truncateText(key.getDisplayText(), 30));
                } else {
                    List<Position> value = item.getValue();
                    itemBuilder.append(DateViewUtils.truncateText(key.getDisplayText(), 30));
                    itemBuilder.append(": ");
                    // At most three names are listed. With 5 selected, count stays 3 and " +2" is
                    // appended first, giving "Name:  +2". After the insert below this becomes
                    // "Name: A, B, C +2". With 2 selected, the result is "Name: A, B".
                    int count = 3;
                    List<String> positionNames = new ArrayList<>();
                    if (value.size() > 3) {
                        itemBuilder.append(" +").append(value.size() - (count));
                    } else {
                        count = value.size();
                    }

                    for (int z = 0; z < count; z++) {
                        Position position = value.get(z);
                        positionNames.add(DateViewUtils.truncateText(position.getName(), 30));
                    }

                    String names = TextUtils.join(", ", positionNames);
                    // Names go in after the colon and its space, ahead of any " +N" suffix
                    // already appended.
                    itemBuilder.insert(itemBuilder.lastIndexOf(": ") + 2, names);
                }
                summaryGroup.addItem(new IconOrTextItem(itemBuilder.toString()));
            }
        }
    }
}
