/*
 * Builds the list and group items for employee and position pickers from the local database. Each
 * public loader does its reads on a new worker thread and posts the finished result to the main
 * thread through a Handler. loadEmployeeGroups and loadEmployeeGroupsForIds gather employees and
 * positions and pass them to buildEmployeeAndPositionGroups, which batch-loads each employee's
 * positions plus the locations and fills one position group and one employee group whose header
 * items track what is selected. loadEmployeeItems produces a flat, name-sorted employee list
 * filtered by permissions and a mode value, and loadLocationGroups files visible positions under
 * their locations. loadPermittedPositionIds derives a position ID set from the current employee's
 * group ID and the mode. The loaders share only the injected database and context, and all but
 * loadPermittedPositionIds only log a SQLException and never call back.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.adapter.items.EmployeeExpandableItem;
import com.zensato.apps.humandroid.adapter.items.EmployeeSelectItem;
import com.zensato.apps.humandroid.adapter.items.ExpandableLocationItem;
import com.zensato.apps.humandroid.adapter.items.ExpandablePositionItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.PositionItem;
import com.selvavik.apps.common.logging.Logger;
import com.xwray.groupie.ExpandableGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Utility class for loading and building employee and position group data.
 */
public class EmployeeScheduleLoader {

    /**
     * Callback for asynchronous employee item loading.
     */
    public interface EmployeeItemsCallback {
        /**
         * Invoked on the main thread by loadEmployeeItems once the whole group has been filled; it
         * is not invoked if a database read failed.
         */
        void onItemsLoaded(ItemGroup itemGroup);
    }

    /**
     * Callback for location group loading.
     */
    public interface LocationGroupsCallback {
        /**
         * Invoked on the main thread by loadLocationGroups with only those location groups that
         * hold at least one position; the list may be empty.
         */
        void onLocationGroupsLoaded(ArrayList<ExpandableGroup> groups);
    }

    /**
     * Callback when employee and position groups have been loaded and built.
     */
    public interface GroupsCallback {
        /**
         * Invoked on the main thread by buildEmployeeAndPositionGroups, so both loadEmployeeGroups
         * and loadEmployeeGroupsForIds end here.
         */
        void onGroupsLoaded(ExpandableGroup positionGroup, ExpandableGroup employeeGroup);
    }

    /**
     * Used to resolve string resources for the business-name fallback and to build the no-info
     * employee, None location and None position items.
     */
    public Context context;
    /**
     * Source of every repository read; the loaders use it from their worker threads, so reads stay
     * off the main thread.
     */
    public DatabaseManager database;
    public EmployeePermissionManager scheduleManager;

    /**
     * Only stores the collaborators; no reads happen until a load method runs.
     */
    public EmployeeScheduleLoader(Context context,
                                  DatabaseManager database,
                                  EmployeePermissionManager scheduleManager) {
        this.context = context;
        this.database = database;
        this.scheduleManager = scheduleManager;
    }

    /**
     * Loads all employees and positions from the local database, builds
     * {@link ExpandableGroup} objects, and delivers them via the callback.
     * All database reads happen on a background thread; results are delivered
     * on the main thread.
     */
    public void loadEmployeeGroups(HashSet<Long> initiallySelectedPositionIds,
                                    HashSet<Long> initiallySelectedEmployeeIds,
                                    GroupsCallback callback) {
        // A new, unpooled thread is started per call, so overlapping calls run independently and
        // each posts its own result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A SQLException from any read, including inside buildEmployeeAndPositionGroups,
                // lands in the catch below and is only logged.
                try {
                    // Load all employee IDs
                    List<Long> allEmployeeIds = database.getEmployeeRepository().findActiveIds();

                    // Load employee items for all IDs
                    List<EmployeeItem> employeeItems =
                            database.getEmployeeItemRepository().findProfileItems(allEmployeeIds);

                    // Load all positions
                    List<Position> positions = database.getPositionRepository().getAll();

                    // Passing clickable as true lets the two initial ID sets turn into checked
                    // rows; either set may be null, which means nothing is pre-selected.
                    buildEmployeeAndPositionGroups(employeeItems, positions,
                            initiallySelectedPositionIds, initiallySelectedEmployeeIds,
                            true, callback);

                } catch (java.sql.SQLException e) {
                    Logger.logException(e);
                }
            }
        }).start();
    }

    /**
     * Loads employee and position groups for a specific set of employee and
     * position IDs. No initial selection is applied — items are displayed
     * without clickable/selection state.
     */
    public void loadEmployeeGroupsForIds(List<Long> employeeIds,
                                          List<Long> positionIds,
                                          GroupsCallback callback) {
        // Same threading as loadEmployeeGroups, but the caller picks exactly which employees and
        // positions appear.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<EmployeeItem> employeeItems =
                            database.getEmployeeItemRepository().findProfileItems(employeeIds);

                    // Add "No Info" filler items for IDs that weren't found
                    int dif = employeeIds.size() - employeeItems.size();
                    // dif is requested IDs minus found items: 5 IDs with 3 found adds 2 no-info
                    // items, so the employee header later shows "5". If more items than IDs come
                    // back, dif is negative and nothing is added.
                    for (int i = 0; i < dif; i++) {
                        // Fillers are appended at the end of the list, after all found employees,
                        // not in the slots of the missing IDs.
                        employeeItems.add(EmployeeItem.getNoInfoItem(context));
                    }

                    // Load position items by IDs
                    List<Position> positions =
                            database.getPositionRepository().findByIds(positionIds);

                    // Null selection sets with clickable false: no row is selected and every row
                    // is built non-clickable.
                    buildEmployeeAndPositionGroups(employeeItems, positions,
                            null, null, false, callback);

                } catch (java.sql.SQLException e) {
                    Logger.logException(e);
                }
            }
        }).start();
    }

    /**
     * Helper that builds the position and employee {@link ExpandableGroup}
     * objects from loaded data and delivers them via the callback.
     */
    public final void buildEmployeeAndPositionGroups(List<EmployeeItem> employeeItems,
                                                 List<Position> positions,
                                                 HashSet<Long> selectedPositionIds,
                                                 HashSet<Long> selectedEmployeeIds,
                                                 boolean clickable,
                                                 GroupsCallback callback) throws java.sql.SQLException {
        // Load employee-position data via ConversationLoader
        List<Long> employeeIds = new ArrayList<>();
        // IDs are collected in list order so one batched call can fetch positions and locations
        // for all employees at once instead of a query per employee.
        for (int i = 0; i < employeeItems.size(); i++) {
            employeeIds.add(employeeItems.get(i).getEmployee().getId());
        }
        // The flags passed here are false, true; loadEmployeeItems passes false, false and reads
        // only the position map, while this method also needs the location array for position
        // subtitles.
        ConversationLoader.LoadResult loadResult =
                ConversationLoader.loadEmployeePositionData(database, employeeIds, false, true);
        // Keyed by employee ID; an employee absent from this map is treated below as having no
        // positions.
        HashMap<Long, List<Position>> employeePositionsMap = loadResult.getPositionMap();
        LongSparseArray<Location> locationArray = loadResult.getLocationArray();

        // Build position group
        ExpandablePositionItem positionParent = new ExpandablePositionItem(
                ResourceIds2.positions_title, "" + positions.size());
        // The header is created before the loop so that selected positions can be registered on it
        // with updatePosition as rows are built. Its count string is the total number of
        // positions, e.g. "4", regardless of selection.
        ExpandableGroup positionGroup = new ExpandableGroup(positionParent);

        for (int i = 0; i < positions.size(); i++) {
            PositionItem item = new PositionItem();
            item.setPosition(positions.get(i));

            String locString = "";
            // A location ID of 0 means the position has no specific location, so the subtitle
            // shows the business name from prefs, or the fallback string when the stored business
            // response is a generated one.
            if (positions.get(i).getLocationId() == 0) {
                AdminBusinessResponse business = AppPrefs.getBusinessPrefs();
                if (!business.isGeneratedResponse()) {
                    locString = business.getName();
                } else {
                    locString = context.getString(ResourceIds2.business_name_fallback);
                }
            } else {
                // A location ID missing from the array leaves the subtitle as the empty string
                // rather than null.
                Location tempLocation = locationArray.get(positions.get(i).getLocationId());
                if (tempLocation != null) locString = tempLocation.getName();
            }
            item.setSubtitle(locString);
            item.setClickable(clickable);

            // The header is updated even when rows are not clickable, so it can reflect a
            // selection while the row itself stays unselected.
            if (selectedPositionIds != null &&
                    selectedPositionIds.contains(positions.get(i).getId())) {
                if (clickable) {
                    item.setSelected(true);
                }
                positionParent.updatePosition(positions.get(i), true);
            }

            positionGroup.add(item);
        }

        // Build employee group
        EmployeeExpandableItem employeeParent = new EmployeeExpandableItem(
                ResourceIds2.employees_title, "" + employeeItems.size());
        // Header count is the size of employeeItems, including any no-info fillers added by
        // loadEmployeeGroupsForIds.
        ExpandableGroup employeeGroup = new ExpandableGroup(employeeParent);

        for (int i = 0; i < employeeItems.size(); i++) {
            EmployeeSelectItem item = new EmployeeSelectItem();
            EmployeeItem employeeItem = employeeItems.get(i);
            item.setEmployeeItem(employeeItem);
            item.setClickable(clickable);

            List<Position> employeePositions =
                    employeePositionsMap.get(employeeItem.getEmployee().getId());
            // Substituting an empty list keeps the loops below simple: such an employee gets an
            // empty subtitle and the color call gets no positions.
            if (employeePositions == null) {
                employeePositions = new ArrayList<>();
            }

            List<String> sPositions = new ArrayList<>();
            for (int p = 0; p < employeePositions.size(); p++) {
                sPositions.add(employeePositions.get(p).getName());
            }

            // Runs for every employee, including those with an empty position list.
            com.zensato.app.core.extensions.EmployeeItemExtensionsKt.applyFirstPositionColor(employeeItem, employeePositions);

            // Names are joined in map order with ", ", e.g. positions Cook and Host give "Cook,
            // Host".
            item.setSubtitle(TextUtils.join(", ", sPositions));

            if (selectedEmployeeIds != null &&
                    selectedEmployeeIds.contains(employeeItems.get(i).getEmployee().getId())) {
                if (clickable) {
                    item.select();
                }
                // Same pattern as positions: the header learns the selected employee even when the
                // row is not clickable.
                employeeParent.setEmployeeSelected(employeeItems.get(i).getEmployee(), true);
            }

            employeeGroup.add(item);
        }

        // Deliver on main thread via Handler
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onGroupsLoaded(positionGroup, employeeGroup);
            }
        });
    }

    /**
     * Loads all employee items from the local database and delivers them
     * via the callback. In mode 9, restricted accounts are left out.
     *
     * @param mode                permission mode
     * @param selectedPositionIds positions used for the permission check and for the subtitle
     * @param callback            called on the main thread with the built item group
     */
    public void loadEmployeeItems(int mode,
                                  HashSet<Long> selectedPositionIds,
                                  EmployeeItemsCallback callback) {
        // All reads, the sort and the filtering run on this worker thread; only the callback is
        // posted to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Defaults of an empty set and false mean no permission filtering: every
                    // employee not skipped for mode 9 is added, via the first clause of the final
                    // check.
                    HashSet<Long> permittedPositionIds = new HashSet<>();
                    boolean permittedPositionEmployee = false;
                    Employee myEmployee = AppPrefs.getCurrentEmployee();

                    // Mode 1 always, and mode 3 only with a non-empty selection, use the caller's
                    // selection as the permitted set. Otherwise checkScheduling on the current
                    // employee decides whether to filter by the positions they manage.
                    // selectedPositionIds is dereferenced for mode 3 here and for every mode in
                    // the loop, so it must be non-null.
                    if (mode == 1) {
                        permittedPositionIds = selectedPositionIds;
                        permittedPositionEmployee = true;
                    } else if (mode == 3 && selectedPositionIds.size() != 0) {
                        permittedPositionIds = selectedPositionIds;
                        permittedPositionEmployee = true;
                    } else if (Employee.checkScheduling(myEmployee)) {
                        permittedPositionEmployee = true;
                        permittedPositionIds = database.getPositionPermissionRepository()
                                .getPositionIdsForManage(myEmployee.getId());
                    }

                    List<EmployeeItem> employees = database.getEmployeeItemRepository()
                            .findBySizeOrDefault("profile");

                    // Pre-fetch all employee positions in one batch
                    List<Long> empIds = new ArrayList<>();
                    for (int i = 0; i < employees.size(); i++) {
                        empIds.add(employees.get(i).getEmployee().getId());
                    }
                    // One batched lookup for all employees; since the map is keyed by ID, sorting
                    // the list afterwards does not disturb it.
                    HashMap<Long, List<Position>> employeePositionsMap =
                            ConversationLoader.loadEmployeePositionData(database, empIds, false, false).getPositionMap();

                    // String.compareTo is case-sensitive and lexicographic, so every uppercase
                    // initial sorts before any lowercase one, e.g. "Zed" before "alice".
                    Collections.sort(employees, new Comparator<EmployeeItem>() {
                        @Override
                        public int compare(EmployeeItem o1, EmployeeItem o2) {
                            return o1.getEmployee().getDisplayFirstLast().compareTo(
                                    o2.getEmployee().getDisplayFirstLast());
                        }
                    });

                    final ItemGroup itemGroup = new ItemGroup();

                    for (int i = 0; i < employees.size(); i++) {
                        EmployeeItem employee = employees.get(i);
                        Employee actualEmployee = employee.getEmployee();

                        // In mode 9 employees for which restrictAccount is true are dropped before
                        // any row is built.
                        if (mode == 9 && Employee.restrictAccount(actualEmployee)) {
                            continue;
                        }

                        EmployeeSelectItem item = new EmployeeSelectItem();
                        item.setEmployeeItem(employee);
                        // Unlike the grouped loaders, these rows are always clickable.
                        item.setClickable(true);

                        List<Position> employeePositions = employeePositionsMap.get(employee.getEmployee().getId());
                        if (employeePositions == null) employeePositions = new ArrayList<>();

                        boolean permitted = false;
                        List<String> sPositions = new ArrayList<>();
                        for (int pos = 0; pos < employeePositions.size(); pos++) {
                            // The employee counts as permitted once any one of their positions is
                            // in the permitted set; the loop continues to collect names.
                            if (permittedPositionEmployee && permittedPositionIds.contains(
                                    employeePositions.get(pos).getId())) {
                                permitted = true;
                            }
                            Position position = employeePositions.get(pos);
                            // An empty selection lists all of the employee's positions; otherwise
                            // only the selected ones. E.g. positions A and B with selection {B}
                            // give the subtitle "B".
                            if (selectedPositionIds.isEmpty()) {
                                sPositions.add(position.getName());
                            } else if (position != null && selectedPositionIds.contains(position.getId())) {
                                sPositions.add(position.getName());
                            }
                        }

                        com.zensato.app.core.extensions.EmployeeItemExtensionsKt.applyFirstPositionColor(employee, employeePositions);

                        // Without a permitted position, only the current employee may be shown
                        if (!permittedPositionEmployee || permitted
                                || (mode != 1 && mode != 3 && mode != 11
                                && actualEmployee.equals(myEmployee)
                                && (myEmployee.getGroupId() != 4L || mode != 8
                                || AppPrefs.getBusinessPrefs().getEmployeeAddTimeClock()))) {
                            // Also reached for the current employee without a permitted position
                            // outside modes 1, 3 and 11; in mode 8 a current employee with group
                            // ID 4 additionally needs the business employeeAddTimeClock setting.
                            // Names are joined with " | ", and an empty list gives "".
                            item.setSubtitle(sPositions.isEmpty()
                                    ? ""
                                    : TextUtils.join(" | ", sPositions));
                            itemGroup.addItem(item);
                        }
                    }

                    // Deliver on main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // itemGroup is complete by the time this runs, since the post happens
                            // after the loop ends.
                            callback.onItemsLoaded(itemGroup);
                        }
                    });

                } catch (java.sql.SQLException e) {
                    // On failure the callback is never invoked, so a caller waiting for items
                    // receives nothing.
                    Logger.logException(e);
                }
            }
        }).start();
    }

    /**
     * Loads all locations and positions from the local database, builds
     * {@link ExpandableGroup} objects grouped by location, and delivers them
     * via the callback. Only positions whose IDs are in {@code visiblePositionIds}
     * are included. Items whose IDs appear in {@code preSelectedIds} are
     * pre-selected on the resulting groups.
     *
     * @param actionListener     listener wired to each ExpandableLocationItem
     * @param visiblePositionIds positions the user is allowed to see
     * @param preSelectedIds     positions to pre-select
     * @param includeNone        whether to include the "None" location/position
     * @param selectable         passed to each ExpandableLocationItem
     * @param callback           called on the main thread with the built group list
     */
    public void loadLocationGroups(ExpandableLocationItem.ActionListener actionListener,
                                   HashSet<Long> visiblePositionIds,
                                   HashSet<Long> preSelectedIds,
                                   boolean includeNone,
                                   boolean selectable,
                                   LocationGroupsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only positions whose IDs are in visiblePositionIds are fetched, so the
                    // location filter below never sees the others.
                    List<Position> positions =
                            database.getPositionRepository().findVisibleByIds(visiblePositionIds);

                    List<Location> locations =
                            database.getLocationRepository().getAll();
                    AdminBusinessResponse business = AppPrefs.getBusinessPrefs();
                    // A synthetic location with ID 0 gathers positions without a location. It is
                    // added before sorting, so it is ordered by name among the real locations.
                    Location generalLocation = new Location(0,
                            !business.isGeneratedResponse()
                                    ? business.getName()
                                    : context.getString(ResourceIds2.business_name_fallback));
                    locations.add(generalLocation);

                    final ArrayList<ExpandableGroup> locationGroups = new ArrayList<>();

                    // Sorts by name with String.compareTo, so ordering is case-sensitive.
                    Collections.sort(locations, new Comparator<Location>() {
                        @Override
                        public int compare(Location o1, Location o2) {
                            return o1.getName().compareTo(o2.getName());
                        }
                    });

                    // The None location is inserted at index 0 after sorting so it always heads
                    // the list, and the None position copies its ID so the matching loop pairs
                    // them.
                    if (includeNone) {
                        Location noneLocation = Location.getNoneLocation(context);
                        locations.add(0, noneLocation);
                        Position position = Position.getNonePosition(context);
                        position.setLocationId(noneLocation.getId());
                        positions.add(position);
                    }

                    // Each location scans every position, so the cost grows with locations times
                    // positions; a position lands in the group whose location ID equals its own.
                    for (int i = 0; i < locations.size(); i++) {
                        boolean positionExists = false;
                        if (locations.get(i) != null) {
                            ExpandableLocationItem location =
                                    new ExpandableLocationItem(selectable);
                            location.setLocation(locations.get(i));
                            location.setActionListener(actionListener);
                            ExpandableGroup group = new ExpandableGroup(location);

                            for (int j = 0; j < positions.size(); j++) {
                                if (positions.get(j) != null
                                        && locations.get(i).getId() == positions.get(j).getLocationId()) {
                                    PositionItem positionItem = new PositionItem();
                                    positionItem.setPosition(positions.get(j));
                                    // Rows under the None location get a null subtitle; all others
                                    // show their location's name.
                                    positionItem.setSubtitle(locations.get(i).isNoneLocation()
                                            ? null : locations.get(i).getName());
                                    positionItem.setClickable(true);
                                    // The location header listens to its own rows, keeping its
                                    // selection in step with row taps.
                                    positionItem.setListener(location);
                                    group.add(positionItem);
                                    // preSelectedIds is dereferenced for every matching position,
                                    // so it must be non-null. Selection is marked on both the row
                                    // and its header.
                                    if (preSelectedIds.contains(positions.get(j).getId())) {
                                        positionItem.setSelected(true);
                                        location.updateSelection(positions.get(j), true);
                                    }
                                    positionExists = true;
                                }
                            }

                            // Locations with no matching positions are dropped, e.g. a location
                            // whose positions all lie outside visiblePositionIds yields no group.
                            if (positionExists) {
                                locationGroups.add(group);
                            }
                        }
                    }

                    // Deliver on main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLocationGroupsLoaded(locationGroups);
                        }
                    });

                } catch (java.sql.SQLException e) {
                    Logger.logException(e);
                }
            }
        }).start();
    }

    /**
     * Loads the set of position IDs that the specified target employee
     * is permitted for, based on the current employee's permissions.
     * The result is delivered via the callback on the main thread.
     *
     * @param mode           permission mode
     * @param targetEmployee the employee being viewed/edited
     * @param callback       called with the permitted position IDs or an error message
     */
    @Deprecated
    public void loadPermittedPositionIds(int mode,
                                         Employee targetEmployee,
                                         PositionIdsCallback callback) {
        // Unlike the other loaders, this one reports failure to the caller through onError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Employee myEmployee = AppPrefs.getCurrentEmployee();
                    HashSet<Long> permittedPositionIds = new HashSet<>();

                    PositionRepository positionRepo = database.getPositionRepository();

                    // Branches on the current employee's group ID cast to int. The mode matters
                    // only in groups 4 and 5, and in groups 1 to 3 for modes 6 and 8; any other
                    // group ID leaves the set empty.
                    switch ((int) myEmployee.getGroupId()) {
                        case 1:
                        case 2:
                        case 3:
                            // Groups 1 to 3 get every position ID, except in modes 8 and 6, which
                            // limit the set to the target employee's own assignments.
                            if (mode != 8 && mode != 6) {
                                // Replaces the empty set with the set the repository returns
                                // instead of copying into it.
                                permittedPositionIds = positionRepo.getAllIdSet();
                            } else {
                                addPositionIds(permittedPositionIds, targetEmployee);
                            }
                            break;

                        case 4:
                            if (mode == 8) {
                                AdminBusinessResponse business = AppPrefs.getBusinessPrefs();
                                // In mode 8, a group 4 employee viewing themself gets their own
                                // positions only when the business allows employeeAddTimeClock;
                                // otherwise the set is the IDs that getIntersectedPositionIds
                                // returns for the two employees.
                                if (myEmployee.equals(targetEmployee) && business.getEmployeeAddTimeClock()) {
                                    addPositionIds(permittedPositionIds, targetEmployee);
                                } else {
                                    permittedPositionIds.addAll(database.getPositionPermissionRepository()
                                            .getIntersectedPositionIds(myEmployee.getId(), targetEmployee.getId(),
                                                    database.getEmployeePositionRepository()));
                                }
                            } else if (mode == 6) {
                                addPositionIds(permittedPositionIds, targetEmployee);
                            } else {
                                permittedPositionIds.addAll(database.getPositionPermissionRepository()
                                        .getPositionIdsForManage(myEmployee.getId()));
                            }
                            break;

                        case 5:
                            if (mode == 8) {
                                // Group 5 follows the group 4 rules, but viewing themself in mode
                                // 8 does not depend on the business setting.
                                if (myEmployee.equals(targetEmployee)) {
                                    addPositionIds(permittedPositionIds, targetEmployee);
                                } else {
                                    permittedPositionIds.addAll(database.getPositionPermissionRepository()
                                            .getIntersectedPositionIds(myEmployee.getId(), targetEmployee.getId(),
                                                    database.getEmployeePositionRepository()));
                                }
                            } else if (mode == 6) {
                                addPositionIds(permittedPositionIds, targetEmployee);
                            } else {
                                permittedPositionIds.addAll(database.getPositionPermissionRepository()
                                        .getPositionIdsForManage(myEmployee.getId()));
                            }
                            break;

                        case 6:
                            // Group 6 gets every position ID whatever the mode.
                            permittedPositionIds = positionRepo.getAllIdSet();
                            break;

                        case 7:
                            // Group 7 gets the positions the current employee manages whatever the
                            // mode.
                            permittedPositionIds.addAll(database.getPositionPermissionRepository()
                                    .getPositionIdsForManage(myEmployee.getId()));
                            break;

                        default:
                            break;
                    }

                    // permittedPositionIds is reassigned in some branches, so it is copied into a
                    // final variable for the anonymous Runnable.
                    final HashSet<Long> result = permittedPositionIds;

                    // Deliver on main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPositionIdsLoaded(result);
                        }
                    });

                } catch (java.sql.SQLException e) {
                    Logger.logException(e);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The message is fixed and not taken from the exception; the exception
                            // itself is only logged.
                            callback.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Adds all position IDs assigned to the given employee to the target set.
     */
    public final void addPositionIds(HashSet<Long> targetSet, Employee targetEmployee)
            throws java.sql.SQLException {
        // Throws SQLException to its caller instead of logging it, and runs on whichever thread
        // calls it, here the worker thread of loadPermittedPositionIds.
        List<EmployeePosition> employeePositions = database.getEmployeePositionRepository()
                .getAllEmployeePositions(targetEmployee.getId());

        for (int i = 0; i < employeePositions.size(); i++) {
            // Adds into the caller's set, so an ID already present is not duplicated.
            targetSet.add(employeePositions.get(i).getPositionId());
        }
    }

    /**
     * Callback for loading permitted position IDs.
     */
    public interface PositionIdsCallback {
        /**
         * Called on the main thread; the set may be empty when the current employee's group ID
         * matches no case.
         */
        void onPositionIdsLoaded(HashSet<Long> permittedIds);
        /**
         * Called on the main thread when a database read fails, in place of onPositionIdsLoaded.
         */
        void onError(String message);
    }
}
