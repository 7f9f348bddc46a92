/*
 * Builds the shift filter shown to the user, either by computing a default position filter from
 * the current employee's group, staff size and business permissions, or by turning a stored filter
 * into summary rows for the filter bar. Each asynchronous method starts a new thread, reads
 * through the repositories of the DatabaseManager, and posts its listener callback back to the
 * main looper with a Handler, so callbacks run on the UI thread. The default filter and the user's
 * custom filter are stored as Gson JSON in PrefHelper and read back by loadCustomFilterToAdapter,
 * which prefers the custom filter and falls back to the default. The filter_selection value
 * written by the default-filter builder uses the same numbering that loadCustomFilterToAdapter
 * takes as filterType.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.client.logging.Dump;
import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.LocationRepository;
import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.CustomFilter;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.FilterItem;
import com.zensato.apps.humandroid.adapter.items.LocationItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no mutable state beyond the context and persistence passed in, so one instance can serve
 * several requests; each request builds its own lists and RecyclerItem.
 */
public class CustomFilterPresenter {

    /**
     * Used to resolve label strings and the filter header; addLocationsPositionsToFilter takes its
     * own Context argument instead, since it is static.
     */
    private Context mContext;
    /**
     * Source of every repository read on the worker threads; calls on it happen off the main
     * thread.
     */
    private DatabaseManager mAppPersistence;

    /**
     * Separator both for joining displayed names and for splitting the stored skills name back
     * into shift types, so stored names must use the same ", " form.
     */
    static final String FILTER_DELIMITER = ", ";
    /**
     * Prefix of the overflow suffix; with 5 names and a threshold of 3 the suffix becomes " +2".
     */
    static final String APPEND_COUNT = " +";
    /**
     * Number of names shown in a summary row before the rest are collapsed into the " +N" suffix.
     */
    static final int DISPLAY_THRESHOLD = 3;
    /**
     * Length passed to DateViewUtils.truncateText for every location, employee, position and
     * shift-type name placed in a row.
     */
    static final int MAX_CHARACTERS = 30;

    /**
     * Stores the collaborators only; no database access happens until one of the methods below is
     * called.
     */
    public CustomFilterPresenter(Context context, DatabaseManager appPersistence) {
        mContext = context;
        mAppPersistence = appPersistence;
    }

    /**
     * Resolves the given location, position and employee ids into model objects on a background
     * thread, then hands them to the listener together with the shift types, skills name and skill
     * ids, which are passed through unchanged.
     */
    public void getCustomFilterInfo(final List<Long> locations,
                                    final List<Long> positions,
                                    final List<Long> employees,
                                    final String shiftTypes,
                                    final String skillsName,
                                    final List<String> skillIds,
                                    final SendCustomFilterInfoListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Locations are wrapped in LocationItem one by one, keeping the order returned
                    // by getRemoteLocations.
                    final List<Location> locationList = mAppPersistence.getLocationRepository().getRemoteLocations(locations);
                    List<LocationItem> locationItems = new ArrayList<>();
                    for (int i = 0; i < locationList.size(); i++) {
                        Location location = locationList.get(i);
                        locationItems.add(new LocationItem(location));
                    }
                    final List<Position> positionsList = mAppPersistence.getPositionRepository().getPositionsByIds(positions);
                    // The employee ids go through getUniqueEmployeeItems, so the listener receives
                    // whatever deduplicated list that repository returns rather than one entry per
                    // id.
                    final List<EmployeeItem> employeeItemsList = mAppPersistence.getEmployeeItemRepository().getUniqueEmployeeItems(employees);
                    // Posting to the main looper keeps sendInfo on the UI thread; the lists are
                    // fully built before the post, so the listener never sees them while they are
                    // still being filled.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.sendInfo(locationItems, positionsList, employeeItemsList, shiftTypes, skillsName, skillIds);
                        }
                    });
                } catch (SQLException e) {
                    Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Same background-read-then-post pattern as getCustomFilterInfo, limited to positions and
     * employees.
     */
    public void getCustomFilterInfoPositions(final List<Long> positions, final List<Long> employees, final SendCustomFilterPositionsListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Position> positionsList = mAppPersistence.getPositionRepository().getPositionsByIds(positions);
                    final List<EmployeeItem> employeeItemsList = mAppPersistence.getEmployeeItemRepository().getUniqueEmployeeItems(employees);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.sendInfo(positionsList, employeeItemsList);
                        }
                    });
                } catch (SQLException e) {
                    Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Ensures a default shift filter exists in prefs and then notifies the listener; when one is
     * already stored it returns at once, otherwise it picks positions by staff size and user
     * group, saves them with saveDefaultFilter and records the matching filter selection.
     */
    public void makeFuckingArtificialIntelligenceAKADefaultFilter(final ShiftFilterSetup listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An existing default filter is reused as is, so this branch neither
                    // recomputes positions nor changes prefs:filter_selection.
                    if (!TextUtils.isEmpty(PrefHelper.getString("prefs:shift_default_filter"))) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onShiftFilterGenerated();
                            }
                        });
                    } else {
                        List<Position> positions = new ArrayList<>();
                        Employee currentUser = PrefHelper.getCurrentEmployee();

                        // The full staff list is read only to count it; the count decides which of
                        // the two group switches below is used.
                        List<Employee> staffList = mAppPersistence.getEmployeeRepository().getAll();

                        // The staff count is saved before any branching, so it is updated even
                        // when the chosen branch later fails with SQLException.
                        PrefHelper.saveInt("prefs:employee_in_store", staffList.size());

                        PositionRepository positionRepository = mAppPersistence.getPositionRepository();
                        // Filter selection: 1 whole team, 2 my positions, 3 my location, 5 positions I manage,
                        // anything else uses the stored custom filter
                        int selection = 4;
                        //region -- Bad Voodoo --

                        if (staffList.size() > 50) {

                            switch ((int) currentUser.getGroupId()) {

                                case 1:
                                case 2:
                                case 3:

                                    // Without a primary location, the position ids of the user's
                                    // EmployeePosition records are collected and passed to
                                    // getPositionsBasedOnLocations; with one, the positions on
                                    // that location are used.
                                    if (!currentUser.hasPrimaryLocation()) {
                                        List<Long> departmentIds = new ArrayList<>();

                                        List<EmployeePosition> assignedDepartmentList = mAppPersistence.getEmployeePositionRepository().getAllEmployeePositions(currentUser);

                                        for (int i = 0; i < assignedDepartmentList.size(); i++) {
                                            departmentIds.add(assignedDepartmentList.get(i).getPositionId());
                                        }

                                        positions = positionRepository.getPositionsBasedOnLocations(departmentIds);
                                    } else {
                                        positions = positionRepository.getPositionsOnLocations(currentUser.getLocationId());
                                    }
                                    // Falls back to positions on location id -1, the id that
                                    // addLocationsPositionsToFilter shows as the business itself
                                    // rather than a stored location.
                                    if (positions == null || positions.size() == 0) {
                                        positions = positionRepository.getPositionsOnLocations(-1L);
                                    }
                                    break;

                                case 4:

                                    // Selection 5 makes the filter bar show the positions-I-manage
                                    // label instead of reading the saved custom filter.
                                    selection = 5;

                                    positions = mAppPersistence.getPositionPermissionRepository().getPositionsForManage(currentUser.getId(), positionRepository);
                                    break;

                                case 5:

                                    // Managed positions win first; if there are none, assigned
                                    // positions are tried, and if there are none of those either,
                                    // positions on the user's primary location or on location -1.
                                    positions = mAppPersistence.getPositionPermissionRepository().getPositionsForManage(currentUser.getId(), positionRepository);

                                    if (positions.size() > 0) {
                                        // With managed positions but no permission to view other
                                        // people's shifts, selection stays 4, so the bar lists the
                                        // saved position rows instead of the managed label.
                                        selection = PrefHelper.getBusinessPrefs().canViewOtherPeoplesShifts() ? 5 : 4;
                                    } else {
                                        positions = mAppPersistence.getEmployeePositionRepository().getEmployeeAssignedPositions(currentUser.getId(), positionRepository);

                                        if (positions.size() > 0) {
                                            // When the last fallback is used, selection keeps its
                                            // value of 4 while positions hold the location's
                                            // positions.
                                            selection = 2;
                                        } else {
                                            positions = positionRepository.getPositionsOnLocations(currentUser.hasPrimaryLocation() ? currentUser.getLocationId() : -1L);
                                        }
                                    }
                                    break;

                                case 6:

                                    positions = positionRepository.getPositionsOnLocations(currentUser.hasPrimaryLocation() ? currentUser.getLocationId() : -1L);
                                    break;

                                case 7:

                                    positions = mAppPersistence.getPositionPermissionRepository().getPositionsForManage(currentUser.getId(), positionRepository);
                                    break;
                            }
                        } else {

                            // Business prefs are read once here because both the managed-position
                            // and the view-all permissions below come from them.
                            AdminBusinessResponse businessResponse = PrefHelper.getBusinessPrefs();

                            switch ((int) currentUser.getGroupId()) {

                                case 1:
                                case 2:
                                case 3:

                                    // In the small-business branch, groups 1 to 3 and 6 start with
                                    // every position and keep selection 4.
                                    positions = positionRepository.getAll();

                                    break;

                                case 4:

                                    selection = 5;

                                    positions = mAppPersistence.getPositionPermissionRepository().getPositionsForManage(currentUser.getId(), positionRepository);

                                    break;

                                // Example: for a group 5 user who manages no positions in a
                                // business where getCanViewAllSchedules is true, all positions are
                                // used and selection becomes 1, so the filter bar is hidden later.
                                case 5:

                                    positions = mAppPersistence.getPositionPermissionRepository().getPositionsForManage(currentUser.getId(), positionRepository);

                                    if (positions.size() > 0) {
                                        if (businessResponse.canViewOtherPeoplesShifts()) {
                                            selection = 5;
                                        }
                                    } else {
                                        if (businessResponse.getCanViewAllSchedules()) {
                                            positions = positionRepository.getAll();
                                            selection = 1;
                                        } else {
                                            // Without the view-all permission the default falls
                                            // back to the user's assigned positions and selection
                                            // 2, the my-positions label.
                                            positions = mAppPersistence.getEmployeePositionRepository().getEmployeeAssignedPositions(currentUser.getId(), positionRepository);
                                            selection = 2;
                                        }
                                    }
                                    break;
                                case 6:

                                    positions = positionRepository.getAll();
                                    break;

                                case 7:

                                    // Group 7 in the small branch always gets selection 5, unlike
                                    // the large branch where it keeps 4.
                                    positions = mAppPersistence.getPositionPermissionRepository().getPositionsForManage(currentUser.getId(), positionRepository);

                                    selection = 5;
                                    break;
                            }
                        }
                        //endregion

                        PrefHelper.saveInt("prefs:filter_selection", selection);

                        // The default filter is written before the listener is notified, so a
                        // callback that reads prefs:shift_default_filter sees the new value.
                        saveDefaultFilter(positions);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onShiftFilterGenerated();
                            }
                        });
                    }
                } catch (SQLException e) {
                    Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the other listeners, this one receives a message string along
                            // with the error.
                            listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Keeps only the position ids, skipping null entries, and stores them as the default filter
     * JSON; every other CustomFilter field is left as a new CustomFilter has it.
     */
    private void saveDefaultFilter(List<Position> positions) {

        CustomFilter customFilter = new CustomFilter();

        ArrayList<Long> positionsIds = new ArrayList<>();

        for (int i = 0; i < positions.size(); i++) {
            if (positions.get(i) != null) {
                positionsIds.add(positions.get(i).getId());
            }
        }

        customFilter.setPositions(positionsIds);

        Gson gson = GsonProvider.getInstance().getNullNotSerialized();

        String json;

        // Both branches serialize the same object; when gson is a Gson instance the call goes
        // through GsonInstrumentation.toJson, otherwise straight to gson.toJson.
        if (gson instanceof Gson) {
            json = GsonInstrumentation.toJson(gson, customFilter);
        } else {
            json = gson.toJson(customFilter);
        }

        PrefHelper.putString("prefs:shift_default_filter", json);
    }

    /**
     * Filter types 2, 3 and 5 are answered synchronously with the header and one fixed label row;
     * 1 hides the bar; any other value reads the stored filter on a background thread and builds
     * summary rows from it.
     */
    public void loadCustomFilterToAdapter(int filterType, FilterDisplayListener listener) {
        if (filterType == 1) {
            listener.hideFilterBar();
        } else {
            // The first row is always the filter header, so a RecyclerItem holding one item means
            // no filter row was added.
            final RecyclerItem item = new RecyclerItem();
            item.addItem(FilterItem.getFilterHeader(mContext));
            if (filterType == 2) {
                item.addItem(new FilterItem(mContext.getString(R.string.my_positions_label)));
                listener.itemsLoaded(item);
            } else if (filterType == 3) {
                item.addItem(new FilterItem(mContext.getString(R.string.shifts_on_my_location)));
                listener.itemsLoaded(item);
            } else if (filterType == 5) {
                item.addItem(new FilterItem(mContext.getString(R.string.shifts_positions_i_manage)));
                listener.itemsLoaded(item);
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String filterJson;
                            String defaultFilterJson;
                            CustomFilter customFilter;

                            Gson gson = GsonProvider.getInstance().getNullNotSerialized();
                            Type type = new TypeToken<CustomFilter>() {
                            }.getType();

                            // The custom filter takes precedence; the default filter is only used
                            // when no custom filter is stored, and with neither the bar is hidden.
                            filterJson = PrefHelper.getString("prefs:shift_custom_filter");
                            defaultFilterJson = PrefHelper.getString("prefs:shift_default_filter");

                            if (TextUtils.isEmpty(filterJson)) {
                                if (TextUtils.isEmpty(defaultFilterJson)) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.hideFilterBar();
                                        }
                                    });
                                    return;
                                }

                                filterJson = defaultFilterJson;
                            }

                            // The stored JSON is parsed into a CustomFilter through the same Gson
                            // provider used to write it, with GsonInstrumentation.fromJson used
                            // when gson is a Gson.
                            if (gson instanceof Gson) {
                                customFilter = (CustomFilter) GsonInstrumentation.fromJson(gson, filterJson, type);
                            } else {
                                customFilter = (CustomFilter) gson.fromJson(filterJson, type);
                            }


                            // All positions and active employees are loaded so isAllSelected can
                            // compare the filter against the whole set; a filter that covers
                            // everything is not worth showing and hides the bar.
                            List<Position> positionList = mAppPersistence.getPositionRepository().getAll();
                            List<Employee> employeeList = mAppPersistence.getEmployeeRepository().getActiveEmployees();

                            if (customFilter.isAllSelected(positionList, employeeList)) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.hideFilterBar();
                                    }
                                });
                                return;
                            }

                            // Position rows are added first, one per location, before the
                            // location, employee and shift-type rows, which fixes the row order in
                            // the bar.
                            addLocationsPositionsToFilter(mContext, customFilter.getPositions(), item, mAppPersistence);

                            String value;
                            int display;

                            final List<Location> locations = mAppPersistence.getLocationRepository().getRemoteLocations(customFilter.getLocations());
                            if (locations != null && locations.size() > 0) {
                                StringBuilder locationBuilder = new StringBuilder();
                                int displayCount;
                                // Example: with locations A, B, C, D, E the builder first holds "
                                // +2", then "A, B, C" is inserted at index 0, giving "A, B, C +2";
                                // with two locations it is just "A, B".
                                if (locations.size() > DISPLAY_THRESHOLD) {
                                    locationBuilder.append(APPEND_COUNT);
                                    locationBuilder.append(String.valueOf(locations.size() - DISPLAY_THRESHOLD));
                                    displayCount = DISPLAY_THRESHOLD;
                                } else {
                                    displayCount = locations.size();
                                }
                                List<String> itemList = new ArrayList<>();
                                for (int i = 0; i < displayCount; i++) {
                                    value = locations.get(i).getDisplayText();
                                    itemList.add(DateViewUtils.truncateText(value, MAX_CHARACTERS));
                                }
                                value = TextUtils.join(FILTER_DELIMITER, itemList);
                                locationBuilder.insert(0, value);

                                item.addItem(new FilterItem(locationBuilder.toString()));

                            }

                            // Employee rows follow the same threshold-and-suffix pattern as
                            // locations, using each employee's first-last display name.
                            List<EmployeeItem> employees = mAppPersistence.getEmployeeItemRepository().getUniqueEmployeeItems(customFilter.getEmployees());
                            if (employees != null && employees.size() > 0) {
                                StringBuilder employeeBuilder = new StringBuilder();
                                if (employees.size() > DISPLAY_THRESHOLD) {
                                    employeeBuilder.append(APPEND_COUNT);
                                    employeeBuilder.append(String.valueOf(employees.size() - DISPLAY_THRESHOLD));
                                    display = DISPLAY_THRESHOLD;
                                } else {
                                    display = employees.size();
                                }
                                List<String> itemList = new ArrayList<>();
                                for (int i = 0; i < display; i++) {
                                    value = employees.get(i).getEmployee().getDisplayFirstLast();
                                    itemList.add(DateViewUtils.truncateText(value, MAX_CHARACTERS));
                                }
                                value = TextUtils.join(FILTER_DELIMITER, itemList);
                                employeeBuilder.insert(0, value);

                                item.addItem(new FilterItem(employeeBuilder.toString()));
                            }

                            // The skills name is split back into single shift types with the same
                            // delimiter, each is truncated, and they are joined again; an empty
                            // skills name splits into a zero-length array, so no row is added.
                            String[] shiftTypes = TextUtils.split(customFilter.getSkillsName(), FILTER_DELIMITER);
                            if (shiftTypes.length > 0) {
                                for (int i = 0; i < shiftTypes.length; i++) {
                                    shiftTypes[i] = DateViewUtils.truncateText(shiftTypes[i], MAX_CHARACTERS);
                                }
                                value = TextUtils.join(FILTER_DELIMITER, shiftTypes);

                                item.addItem(new FilterItem(value));
                            }

                            // Only the header was added, meaning the filter named nothing that
                            // could be shown, so the bar is hidden instead of showing an empty
                            // header.
                            if (item.getItemCount() == 1) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.hideFilterBar();
                                    }
                                });
                            } else {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.itemsLoaded(item);
                                    }
                                });
                            }

                        } catch (SQLException e) {
                            // On a database failure the partly built item is discarded and only
                            // onError is posted.
                            Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError();
                                }
                            });
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Adapter overload that takes the repositories from an AppPersistence; the work is done by the
     * repository-based overload.
     */
    static void addLocationsPositionsToFilter(Context context, List<Long> selectedPositions, RecyclerItem item, AppPersistence appPersistence) throws SQLException {
        addLocationsPositionsToFilter(context, selectedPositions, item, appPersistence.getPositionRepository(), appPersistence.getLocationRepository());
    }

    /**
     * Adapter overload for a DatabaseManager, used by loadCustomFilterToAdapter with this
     * presenter's persistence.
     */
    static void addLocationsPositionsToFilter(Context context, List<Long> selectedPositions, RecyclerItem item, DatabaseManager appPersistence) throws SQLException {
        addLocationsPositionsToFilter(context, selectedPositions, item, appPersistence.getPositionRepository(), appPersistence.getLocationRepository());
    }

    /**
     * Groups the selected positions by location and adds one FilterItem per location: only the
     * location name when every position on that location is selected, otherwise the name followed
     * by up to three position names. Does nothing for a null or empty selection.
     */
    static void addLocationsPositionsToFilter(Context context, List<Long> selectedPositions, RecyclerItem item, PositionRepository positionRepository, LocationRepository locationRepository) throws SQLException {
        if (selectedPositions != null && selectedPositions.size() != 0) {
            List<Position> selectedPositionsList = positionRepository.getPositionsByIds(selectedPositions);
            Map<Location, List<Position>> locationPositionHashMap = new HashMap<Location, List<Position>>();
            Map<Long, Location> locationHashMap = new HashMap<Long, Location>();

            // All locations are indexed by id so each position's location can be found without a
            // query per position.
            List<Location> locationList = locationRepository.getAll();

            for (int i = 0; i < locationList.size(); i++) {
                locationHashMap.put(locationList.get(i).getId(), locationList.get(i));
            }

            AdminBusinessResponse businessResponse = PrefHelper.getBusinessPrefs();

            for (int i = 0; i < selectedPositionsList.size(); i++) {
                Position position = selectedPositionsList.get(i);
                Location location = null;

                // Location id -1 stands for the business itself; a synthetic Location is built
                // from business prefs, with the localized primary-location label and an empty
                // address when the business response is generated, or the business name and
                // address otherwise.
                if (position.getLocationId() == -1) {
                    location = new Location(-1, businessResponse.isGeneratedResponse() ?
                            context.getString(R.string.primary_location) : businessResponse.getName(),
                            businessResponse.isGeneratedResponse() ? "" : businessResponse.getAddress());
                } else {
                    location = locationHashMap.get(position.getLocationId());
                }

                // Positions whose location id is not -1 and not among the stored locations are
                // left out of the rows entirely.
                if (location != null) {
                    // Grouping uses Location as a HashMap key, so it relies on Location's equals
                    // and hashCode, particularly since a new Location is built for each position
                    // on location -1.
                    List<Position> locationPositionList = locationPositionHashMap.get(location);
                    if (locationPositionList == null) {
                        locationPositionList = new ArrayList<Position>();
                    }
                    locationPositionList.add(selectedPositionsList.get(i));

                    locationPositionHashMap.put(location, locationPositionList);
                }
            }

            StringBuilder locationBuilder;
            List<String> itemList;
            String value;
            int display;
            // HashMap iteration order is unspecified, so the order of the location rows is not
            // tied to the order of the selected positions.
            for (Map.Entry<Location, List<Position>> entry : locationPositionHashMap.entrySet()) {
                locationBuilder = new StringBuilder();
                Location location = entry.getKey();
                long positionCount = positionRepository.getPositionsOnLocationCount(location.getId());
                // If the selected count for a location equals the total number of positions on it,
                // the whole location is selected and only its name is shown.
                if (positionCount == entry.getValue().size()) {
                    locationBuilder.append(DateViewUtils.truncateText(location.getDisplayText(), MAX_CHARACTERS));
                } else {
                    List<Position> positionList = entry.getValue();
                    locationBuilder.append(DateViewUtils.truncateText(location.getDisplayText(), MAX_CHARACTERS));
                    locationBuilder.append(": ");
                    itemList = new ArrayList<>();
                    // Example: five selected positions P1 to P5 on location L give "L:  +2" at
                    // first, and inserting "P1, P2, P3" after the separator yields "L: P1, P2, P3
                    // +2".
                    if (positionList.size() > DISPLAY_THRESHOLD) {
                        locationBuilder.append(APPEND_COUNT);
                        locationBuilder.append(positionList.size() - DISPLAY_THRESHOLD);
                        display = DISPLAY_THRESHOLD;
                    } else {
                        display = positionList.size();
                    }
                    for (int i = 0; i < display; i++) {
                        value = positionList.get(i).getName();
                        itemList.add(DateViewUtils.truncateText(value, MAX_CHARACTERS));
                    }
                    value = TextUtils.join(FILTER_DELIMITER, itemList);
                    // position names go right after the ": " separator
                    locationBuilder.insert(locationBuilder.lastIndexOf(": ") + 2, value);

                }

                item.addItem(new FilterItem(locationBuilder.toString()));

            }
        }
    }

    /**
     * Callback for the default-filter builder; onShiftFilterGenerated runs both when a default
     * already existed and when a new one was saved.
     */
    public interface ShiftFilterSetup {
        void onShiftFilterGenerated();
        void onError(String message);
    }

    /**
     * Receives the resolved positions and employees from getCustomFilterInfoPositions, or onError
     * after a SQLException.
     */
    public interface SendCustomFilterPositionsListener {
        void sendInfo(List<Position> positionsList, List<EmployeeItem> employeeList);
        void onError();
    }

    /**
     * Receives the resolved filter contents from getCustomFilterInfo; the shift type names, skills
     * names and skill ids are the caller's own values passed back unchanged.
     */
    public interface SendCustomFilterInfoListener {
        void sendInfo(List<LocationItem> locationList,
                      List<Position> positionList,
                      List<EmployeeItem> employeeList,
                      String shiftTypeNames,
                      String skillsNames,
                      List<String> skillIds);
        void onError();
    }

    /**
     * Filter bar callback: itemsLoaded gets the header plus at least one row, hideFilterBar means
     * there is nothing to show, and onError follows a database failure.
     */
    public interface FilterDisplayListener {
        void itemsLoaded(RecyclerItem item);
        void hideFilterBar();
        void onError();
    }
}
