/*
 * Loads employee, position and location data from the local database and turns it into Groupie
 * list groups for the screen. Each public loader starts its own thread, reads repositories through
 * the shared DatabaseManager, and builds ExpandableGroup or RecyclerItem structures. It then posts
 * the result to its callback through a Handler on the main Looper. On SQLException each loader
 * still posts a result: empty groups, an empty RecyclerItem, an empty list, or an error message
 * for allowed positions. Both getPositionsAndEmployeeItems overloads end in populateData, and the
 * MODE_ constants choose the filtering rules in getEmployeeItems and loadAllowedPositions.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.EmployeeExpandableItem;
import com.zensato.apps.humandroid.adapter.items.EmployeeItemView;
import com.zensato.apps.humandroid.adapter.items.LocationHeaderItemView;
import com.zensato.apps.humandroid.adapter.items.PositionHeaderItem;
import com.zensato.apps.humandroid.adapter.items.PositionItemView;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.xwray.groupie.ExpandableGroup;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * This provides methods that pull certain employee and position information from the local
 * database.
 */

public class PositionEmployeePresenter{
    /**
     * Mode values supplied by callers. Within this class only MODE_SHIFT_FILTER,
     * MODE_TIMECLOCK_FILTER, MODE_TIMECLOCK_ADD, MODE_TIMECLOCK_EDIT and MODE_ASSIGN_EMPLOYEES are
     * compared; any other value takes the default branches.
     */
    public static final int NO_MODE_SET = 0;
    public static final int MODE_SHIFT_FILTER = 1;
    public static final int MODE_EDIT_EMPLOYEE = 2;
    public static final int MODE_TIMECLOCK_FILTER = 3;
    public static final int MODE_ADD_EMPLOYEE = 4;
    public static final int MODE_SHIFT_EDIT = 5;
    public static final int MODE_TIMECLOCK_EDIT = 6;
    public static final int MODE_PUBLISH_SHIFT = 7;
    public static final int MODE_TIMECLOCK_ADD = 8;
    public static final int MODE_ASSIGN_EMPLOYEES = 9;
    public static final int MODE_REQUESTS_FILTER = 10;

    private PermissionManager mPermissionManager;
    /**
     * Used only to read string resources (the primary location label) and to build the no-info
     * employee, none location and none position placeholders.
     */
    Context context;

    /**
     * Source of every repository used here; each loader reaches it from its own worker thread.
     */
    private DatabaseManager persistence;

    public PositionEmployeePresenter(Context context, DatabaseManager persistence, PermissionManager permissionManager) {
        this.context = context;
        this.persistence = persistence;
        this.mPermissionManager = permissionManager;
    }

    /**
     * Lists every active employee and every position as selectable rows. Ids found in
     * selectedPositionsIds or selectedEmployeesIds start out checked, and either set may be null
     * for no preselection. The callback always runs on the main thread.
     */
    public void getPositionsAndEmployeeItems(final HashSet<Long> selectedPositionsIds, final HashSet<Long> selectedEmployeesIds,
                                             final OnLoadEmployeeAndPositions callback){
        // One new thread per call. The callback is never invoked on this thread, because
        // populateData and sendEmptyEmployeeAndPositions both post to the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Active ids are resolved to full Employee records only to collect their ids
                    // again for getUniqueEmployeeItems.
                    List<Employee> activeEmployees = persistence.getEmployeeRepository().findByIds(persistence.getEmployeeRepository().findActiveIds());
                    List<Long> employeeIds = new ArrayList<>();
                    for(int i = 0; i < activeEmployees.size(); i++){
                        employeeIds.add(activeEmployees.get(i).getId());
                    }
                    List<EmployeeItem> employeeItems = persistence.getEmployeeItemRepository().getUniqueEmployeeItems(employeeIds);
                    List<Position> positions = persistence.getPositionRepository().getAll();
                    // Passes the full position list as the list to display, with selectable true
                    // so preselected rows are checked.
                    populateData(employeeItems, positions, selectedPositionsIds, selectedEmployeesIds, true, callback);
                } catch (SQLException e) {
                    e.printStackTrace();
                    // Posting empty groups on failure means the caller still receives exactly one
                    // callback.
                    sendEmptyEmployeeAndPositions(callback);
                }
            }
        }).start();
    }

    /** Posts empty position and employee groups, for a load that failed. */
    private void sendEmptyEmployeeAndPositions(final OnLoadEmployeeAndPositions callback) {
        // Both empty headers show the count text "0", matching the count format populateData uses.
        final ExpandableGroup emptyPositions = new ExpandableGroup(new PositionHeaderItem(R.string.positions, "0"));
        final ExpandableGroup emptyEmployees = new ExpandableGroup(new EmployeeExpandableItem(R.string.employee, "0"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.sendEmployeeAndPositions(emptyPositions, emptyEmployees);
            }
        });
    }

    /**
     * Builds the positions group from positions and the employees group from employeeItems, then
     * posts both to the callback. It queries the database once per employee, so it must run off
     * the main thread. With selectable false, matching rows are not checked, but the header's
     * selected set is still updated.
     */
    private void populateData(List<EmployeeItem> employeeItems, List<Position> positions,
                              HashSet<Long> selectedPositionsIds, HashSet<Long> selectedEmployeesIds,
                              boolean selectable, OnLoadEmployeeAndPositions callback) throws SQLException {
        // Locations are keyed by id so each position's location name is a map lookup instead of a
        // query.
        List<Location> locations = persistence.getLocationRepository().getAll();
        HashMap<Long, Position> filteredPositionsHash = new HashMap<>();
        for(int i = 0; i < positions.size(); i++){
            filteredPositionsHash.put(positions.get(i).getId(), positions.get(i));
        }
        // Every position is reloaded so an employee's position names resolve even when that
        // position is not among those displayed, as in the id-list overload.
        List<Position> allPositions = persistence.getPositionRepository().getAll();
        HashMap<Long, Position> allPositionsHash = new HashMap<>();
        for(int i = 0; i < allPositions.size(); i++){
            allPositionsHash.put(allPositions.get(i).getId(), allPositions.get(i));
        }
        HashMap<Long, Location> locationHashMap = new HashMap<>();
        for(int i = 0; i < locations.size(); i++){
            locationHashMap.put(locations.get(i).getId(), locations.get(i));
        }

        // Header count is the number of displayed positions as text; for example, three positions
        // give "3".
        PositionHeaderItem positionHeaderItem = new PositionHeaderItem(R.string.positions, positions.size()+"");
        final ExpandableGroup positionExpandableGroup = new ExpandableGroup(positionHeaderItem);
        for(int i = 0; i < positions.size(); i++){
            PositionItemView positionItemView = new PositionItemView();
            positionItemView.setPosition(positions.get(i));
            String locationName = "";
            // Location id -1 stands for the business's own location. It shows the business name
            // from prefs, or the primary_location string when the prefs response is generated.
            // getLocationsAndPositions uses the same naming for its -1 location.
            if(positions.get(i).getLocationId() == -1) {
                AdminBusinessResponse businessPrefs = PrefHelper.getBusinessPrefs();
                if(!businessPrefs.isGeneratedResponse()) {
                    locationName = businessPrefs.getName();
                } else {
                    locationName = context.getString(R.string.primary_location);
                }
            } else {
                Location location =  locationHashMap.get(positions.get(i).getLocationId());
                // A location id with no loaded location gives an empty label rather than failing.
                locationName = location == null ? "" : location.getName();
            }
            positionItemView.setLocation(locationName);
            positionItemView.setIsSelectable(selectable);

            // The header's selected set is updated whether or not rows are selectable; only the
            // row's checked state depends on selectable.
            if (selectedPositionsIds != null &&
                    selectedPositionsIds.contains(positions.get(i).getId())){
                if(selectable) {
                    positionItemView.setSelect(true);
                }
                positionHeaderItem.modifySelectedSet(positions.get(i), true);
            }
            positionExpandableGroup.add(positionItemView);
        }

        EmployeeExpandableItem employeeHeaderItem =
                new EmployeeExpandableItem(R.string.employee, employeeItems.size()+"");
        final ExpandableGroup employeeExpandableGroup = new ExpandableGroup(employeeHeaderItem);
        for(int i = 0; i < employeeItems.size(); i++){
            EmployeeItemView employeeItemView = new EmployeeItemView();
            EmployeeItem employeeItem = employeeItems.get(i);
            employeeItemView.setEmployeeItem(employeeItem);
            employeeItemView.setIsSelectable(selectable);
            // One repository query per employee.
            List<EmployeePosition> employeePositions =
                    persistence.getEmployeePositionRepository().getAllEmployeePositions(employeeItems.get(i).getEmployee());
            List<String> employeePositionNames = new ArrayList<>();
            for(int j = 0; j < employeePositions.size(); j++){
                // Position ids missing from allPositionsHash are skipped, so the name list can be
                // shorter than employeePositions.
                Position filteredPosition =  allPositionsHash.get(employeePositions.get(j).getPositionId());
                if(filteredPosition != null) {
                    employeePositionNames.add(filteredPosition.getName());
                }
            }

            // Color comes from the first EmployeePosition returned and is cast to int. If the
            // employee has no positions, or the first position id is not in the map, the color is
            // 0.
            if(employeePositions.size() > 0){
                Position position = allPositionsHash.get(employeePositions.get(0).getPositionId());
                employeeItem.setFirstPositionColor(position != null ? (int) position.getColor() : 0);
            } else {
                employeeItem.setFirstPositionColor(0);
            }

            // For example, names ["Cook", "Server"] become "Cook, Server"; an empty list gives "".
            employeeItemView.setEmployeePositionName(TextUtils.join(", ", employeePositionNames));

            // Selection is matched on the Employee id, not the EmployeeItem.
            if (selectedEmployeesIds != null &&
                    selectedEmployeesIds.contains(employeeItems.get(i).getEmployee().getId())){
                if(selectable) {
                    employeeItemView.select();
                }
                employeeHeaderItem.setEmployeeSelected(employeeItems.get(i).getEmployee(), true);
            }

            employeeExpandableGroup.add(employeeItemView);
        }
        // Posting to the main looper makes the callback run on the UI thread, after both groups
        // are fully built.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.sendEmployeeAndPositions(positionExpandableGroup, employeeExpandableGroup);
            }
        });
    }

    /**
     * Shows exactly the given employee and position ids as read-only rows: selectable false and
     * nothing preselected.
     */
    public void getPositionsAndEmployeeItems(final List<Long> employees, final List<Long> positions,
                                             final OnLoadEmployeeAndPositions callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<EmployeeItem> employeeItems =
                            persistence.getEmployeeItemRepository().getUniqueEmployeeItems(employees);
                    // Pads the list with no-info placeholders so the employee count matches the
                    // request. For example, 5 ids with 3 items found append 2 placeholders, and
                    // the header shows "5". If more items than ids come back, the difference is
                    // negative and nothing is added.
                    int missingEmployees = employees.size() - employeeItems.size();
                    for(int i = 0; i < missingEmployees; i++){
                        employeeItems.add(EmployeeItem.getNoInfoItem(context));
                    }

                    // Only the requested positions are displayed; populateData still resolves
                    // employee position names against all positions.
                    List<Position> positionList = persistence.getPositionRepository().getPositionsByIds(positions);
                    populateData(employeeItems, positionList, null, null, false, callback);
                } catch (SQLException e) {
                    e.printStackTrace();
                    sendEmptyEmployeeAndPositions(callback);
                }
            }
        }).start();
    }

    /**
     * Loads the employee list for the given mode.
     *
     * @param filterPositions positions that are selected and used to filter
     */
    public void getEmployeeItems(final int mode, final HashSet<Long> filterPositions, final OnLoadEmployees callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // addModeFilterEmployees holds position ids, which are compared with each
                    // employee's position ids when doFilter is true. filterPositions must not be
                    // null, because it is read below regardless of mode.
                    boolean doFilter = false;
                    HashSet<Long> addModeFilterEmployees = new HashSet<>();
                    Employee self = PrefHelper.getCurrentEmployee();

                    // MODE_SHIFT_FILTER filters even when filterPositions is empty. In that case
                    // no position matches and the self exception below excludes this mode, so the
                    // list comes back empty. MODE_TIMECLOCK_FILTER filters only with a non-empty
                    // set. Otherwise, when Employee.checkScheduling(self) is true, the positions
                    // self may manage become the filter.
                    if (mode == MODE_SHIFT_FILTER) {
                        addModeFilterEmployees = filterPositions;
                        doFilter = true;
                    } else if (mode == MODE_TIMECLOCK_FILTER && filterPositions.size() != 0) {
                        addModeFilterEmployees = filterPositions;
                        doFilter = true;
                    } else if(Employee.checkScheduling(self)){
                        addModeFilterEmployees = persistence.getPositionPermissionRepository().getPositionIdsForManage(self.getId());
                        doFilter = true;
                    }

                    List<Position> positions = persistence.getPositionRepository().getAll();
                    HashMap<Long, Position> positionsHashMap = new HashMap<>();
                    for(int i = 0; i < positions.size(); i++){
                        positionsHashMap.put(
                                positions.get(i).getId(), positions.get(i));
                    }

                    // Sorted in ascending order of getDisplayFirstLast(), so the surviving rows
                    // keep that order when added to items.
                    List<EmployeeItem> employees = persistence.getEmployeeItemRepository().findBySizeOrDefault("large");
                    Collections.sort(employees, new Comparator<EmployeeItem>() {
                        @Override
                        public int compare(EmployeeItem employeeItem, EmployeeItem otherItem) {
                            return employeeItem.getEmployee().getDisplayFirstLast().compareTo(
                                    otherItem.getEmployee().getDisplayFirstLast());
                        }
                    });

                    final RecyclerItem items = new RecyclerItem();
                    for(int i = 0; i < employees.size(); i++) {
                        EmployeeItem employeeItem = employees.get(i);
                        Employee employee = employeeItem.getEmployee();

                        // In MODE_TIMECLOCK_ADD, a current employee with group id 4 sees only
                        // employees with group id 5, plus themselves.
                        if (mode == MODE_TIMECLOCK_ADD && self.getGroupId() == 4L && employee.getGroupId() != 5L && !employee.equals(self)) {
                            continue;
                        }

                        // Assign mode drops employees for which Employee.restrictAccount returns
                        // true.
                        if (mode == PositionEmployeePresenter.MODE_ASSIGN_EMPLOYEES && Employee.restrictAccount(employee)) {
                            continue;
                        }

                        EmployeeItemView employeeItemView = new EmployeeItemView();
                        employeeItemView.setEmployeeItem(employees.get(i));
                        employeeItemView.setIsSelectable(true);

                        // The raw position list is stored on the view as well as being used here
                        // for names, color and the filter test.
                        List<EmployeePosition> employeePositions = persistence.getEmployeePositionRepository().getAllEmployeePositions(employees.get(i).getEmployee());
                        employeeItemView.setEmployeePositions(employeePositions);
                        List<String> employeePositionNames = new ArrayList<>();
                        boolean foundPosition = false;
                        for(int j = 0; j < employeePositions.size(); j++){
                            // foundPosition turns true if any one of the employee's positions is
                            // in the filter set.
                            if(doFilter) {
                                if (addModeFilterEmployees.contains(employeePositions.get(j).getPositionId())) {
                                    foundPosition = true;
                                }
                            }
                            Position filteredPosition =  positionsHashMap.get(employeePositions.get(j).getPositionId());
                            // Displayed names follow filterPositions, not the filter set above.
                            // With filterPositions empty, every known position name is listed;
                            // otherwise only names in it are. For example, positions {1, 2, 3}
                            // with filterPositions {2} show only position 2's name.
                            if(filterPositions.isEmpty()) {
                                if(filteredPosition != null) {
                                    employeePositionNames.add(filteredPosition.getName());
                                }
                            } else {
                                if(filteredPosition != null &&
                                        filterPositions.contains(filteredPosition.getId())){
                                    employeePositionNames.add(filteredPosition.getName());
                                }
                            }
                        }

                        // Same first-position color rule as populateData: 0 when there are no
                        // positions or the position id is unknown.
                        if(employeePositions.size() > 0){
                            Position position = positionsHashMap.get(employeePositions.get(0).getPositionId());
                            employeeItem.setFirstPositionColor(position != null ? (int) position.getColor() : 0);
                        } else {
                            employeeItem.setFirstPositionColor(0);
                        }

                        // Without filtering every employee is shown. With filtering, only employees
                        // holding one of the filter positions are shown, plus the current employee
                        // outside the filter modes (for group 4 adding a timeclock only if allowed).
                        if (!doFilter || foundPosition
                                || (mode != MODE_SHIFT_FILTER && mode != MODE_TIMECLOCK_FILTER && employee.equals(self)
                                && (self.getGroupId() != 4L || mode != MODE_TIMECLOCK_ADD
                                || PrefHelper.getBusinessPrefs().getEmployeeAddTimeClock()))) {
                            if(!employeePositionNames.isEmpty()){
                                employeeItemView.setEmployeePositionName(TextUtils.join(", ", employeePositionNames));
                            } else {
                                employeeItemView.setEmployeePositionName(""
                                );
                            }
                            items.addItem(employeeItemView);
                        }
                    }

                    // The whole sorted and filtered list is built before one post to the main
                    // thread.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.sendEmployees(items);
                        }
                    });
                } catch (SQLException e) {
                    // On failure the callback receives an empty RecyclerItem, so it is still
                    // called once.
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.sendEmployees(new RecyclerItem());
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Computes, on a worker thread, the position ids the current employee may use in the given
     * mode, chosen by the current employee's group id. target is read only in the
     * MODE_TIMECLOCK_ADD and MODE_TIMECLOCK_EDIT branches, where it must be non-null. The result
     * or error reaches listener on the main thread.
     */
    public void loadAllowedPositions(final int mode, final Employee target, final AllowedPositionsListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Employee me = PrefHelper.getCurrentEmployee();
                    HashSet<Long> allowedPositions = new HashSet<>();

                    PositionRepository positionRepository = persistence.getPositionRepository();
                    // Group id is cast to int for the switch. Ids not listed hit default and yield
                    // an empty set; group 6 always gets every position, and group 7 always gets
                    // its managed positions, whatever the mode.
                    switch ((int) me.getGroupId()) {
                        case 1:
                        case 2:
                        case 3:
                            // Groups 1 to 3: timeclock modes are limited to target's own
                            // positions; every other mode allows all positions.
                            if (mode == MODE_TIMECLOCK_ADD || mode == MODE_TIMECLOCK_EDIT) {
                                addEmployeesPositionsToAllowed(allowedPositions, target);
                            } else {
                                // Replaces the set with the repository's set instead of adding to
                                // it, which is why the result is copied into a final variable
                                // later.
                                allowedPositions = positionRepository.getAllPositionsHash();
                            }
                            break;
                        case 4:
                            // Group 4 filtering shifts: all positions when the business allows
                            // viewing all schedules, otherwise managed positions plus the
                            // employee's own positions.
                            if (mode == MODE_SHIFT_FILTER) {
                                if(PrefHelper.getBusinessPrefs().getCanViewAllSchedules()) {
                                    allowedPositions = positionRepository.getAllPositionsHash();
                                } else {
                                    allowedPositions.addAll(persistence.getPositionPermissionRepository().getPositionIdsForManage(me.getId()));
                                    allowedPositions.addAll(me.getEmployeePositionsSet());
                                }

                            } else if (mode == MODE_TIMECLOCK_ADD) {
                                AdminBusinessResponse businessPrefs = PrefHelper.getBusinessPrefs();
                                // Group 4 may add a timeclock entry from their own positions only
                                // when adding for themselves and the business pref allows it.
                                // Otherwise, including self with the pref off, the set comes from
                                // getIntersectedPositionIds of me and target.
                                if (me.equals(target) && businessPrefs.getEmployeeAddTimeClock()) {
                                    addEmployeesPositionsToAllowed(allowedPositions, target);
                                } else {
                                    allowedPositions.addAll(
                                        persistence.getPositionPermissionRepository().getIntersectedPositionIds(
                                                me.getId(), target.getId(), persistence.getEmployeePositionRepository())
                                    );
                                }
                            } else if (mode == MODE_TIMECLOCK_EDIT ) {
                                addEmployeesPositionsToAllowed(allowedPositions, target);
                            } else {
                                allowedPositions.addAll(persistence.getPositionPermissionRepository().getPositionIdsForManage(me.getId()));
                            }
                            break;
                        case 5:
                            // Group 5 shift filter is like group 4, except that own positions are
                            // added only when getVisibleShiftsSamePosition is true.
                            if (mode == MODE_SHIFT_FILTER) {
                                AdminBusinessResponse businessPrefs = PrefHelper.getBusinessPrefs();
                                if(businessPrefs.getCanViewAllSchedules()) {
                                    allowedPositions = positionRepository.getAllPositionsHash();
                                } else {
                                    allowedPositions.addAll(persistence.getPositionPermissionRepository().getPositionIdsForManage(me.getId()));
                                    if (businessPrefs.getVisibleShiftsSamePosition()) {
                                        allowedPositions.addAll(me.getEmployeePositionsSet());
                                    }
                                }

                            } else if (mode == MODE_TIMECLOCK_ADD) {
                                // Unlike group 4, group 5 adding for themselves does not depend on
                                // getEmployeeAddTimeClock.
                                if (me.equals(target)) {
                                    addEmployeesPositionsToAllowed(allowedPositions, target);
                                } else {
                                    allowedPositions.addAll(persistence.getPositionPermissionRepository().getIntersectedPositionIds(
                                            me.getId(), target.getId(), persistence.getEmployeePositionRepository()));
                                }
                            } else if (mode == MODE_TIMECLOCK_EDIT) {
                                addEmployeesPositionsToAllowed(allowedPositions, target);
                            } else {
                                allowedPositions.addAll(persistence.getPositionPermissionRepository().getPositionIdsForManage(me.getId()));
                            }
                            break;
                        case 6:
                            allowedPositions = positionRepository.getAllPositionsHash();
                            break;
                        case 7:
                            allowedPositions.addAll(persistence.getPositionPermissionRepository().getPositionIdsForManage(me.getId()));
                            break;
                        default:
                            break;
                    }

                    // allowedPositions may be reassigned above, and the anonymous Runnable needs
                    // an effectively final variable, so the result is captured here.
                    final HashSet<Long> finalAllowedPositions = allowedPositions;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoaded(finalAllowedPositions);
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Every SQLException ends up here with the same fixed message.
                            listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Adds every position id held by target into allowedPositions; duplicates collapse because it
     * is a HashSet. It looks positions up by target's id rather than by the Employee object.
     */
    private void addEmployeesPositionsToAllowed(HashSet<Long> allowedPositions, Employee target) throws SQLException {
        List<EmployeePosition> positions = persistence.getEmployeePositionRepository().getAllEmployeePositions(target.getId());
        for (int i = 0; i < positions.size(); i++) {
            allowedPositions.add(positions.get(i).getPositionId());
        }
    }

    /**
     * Builds one expandable group per location that has at least one visible position from
     * allPositionIds, with a LocationHeaderItemView header and selectable PositionItemView rows.
     * allowSelection applies to the header only. selectedPositionIds must not be null, since it is
     * checked for each matched position.
     */
    public void getLocationsAndPositions(final LocationHeaderItemView.SelectAllLocationClickedListener selectAllLocationClickedListener,
                                         final HashSet<Long> allPositionIds, final HashSet<Long> selectedPositionIds,
                                         final boolean includeNoneLocation, final boolean allowSelection,
                                         final OnLoadLocationsAndPositions callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Position> positions = persistence.getPositionRepository().findVisibleByIds(allPositionIds);
                    // Group order follows this list: the none location first when included, then
                    // these locations, then the business's -1 location appended last.
                    List<Location> locations = persistence.getLocationRepository().findByType1();
                    AdminBusinessResponse businessPrefs = PrefHelper.getBusinessPrefs();
                    // The -1 location is named the same way populateData names positions with
                    // location id -1.
                    locations.add(new Location(-1L, !businessPrefs.isGeneratedResponse() ? businessPrefs.getName() : context.getString(R.string.primary_location)));
                    final ArrayList<ExpandableGroup> positionsAndLocations = new ArrayList<>();

                    // The none location goes in at index 0 and gets a none position tied to its
                    // id, so it forms the first group.
                    if (includeNoneLocation) {
                        Location location = Location.getNoneLocation(context);
                        locations.add(0, location);
                        Position position = Position.getNonePosition(context);
                        position.setLocationId(location.getId());
                        positions.add(position);
                    }

                    for(int i = 0; i < locations.size(); i++){
                        // Null locations and, below, null positions are skipped rather than
                        // failing the whole load.
                        if (locations.get(i) == null) {
                            continue;
                        }
                        LocationHeaderItemView locationHeaderItemView = new LocationHeaderItemView(allowSelection);
                        locationHeaderItemView.setLocation(locations.get(i));
                        locationHeaderItemView.setListener(selectAllLocationClickedListener);

                        ExpandableGroup locationExpandableGroup = new ExpandableGroup(locationHeaderItemView);
                        boolean addHeader = false;
                        // Each location scans the whole position list, so a position appears under
                        // the location whose id equals its location id.
                        for(int j = 0; j < positions.size(); j++) {
                            if (positions.get(j) == null) {
                                continue;
                            }
                            if(locations.get(i).getId() == positions.get(j).getLocationId()){
                                PositionItemView positionItemView = new PositionItemView();
                                positionItemView.setPosition(positions.get(j));
                                // Rows under the none location get a null location label instead
                                // of a name.
                                positionItemView.setLocation(locations.get(i).isNoneLocation() ? null : locations.get(i).getName());
                                positionItemView.setIsSelectable(true);
                                // The header listens to its rows' selection changes.
                                positionItemView.setSelectionListener(locationHeaderItemView);
                                locationExpandableGroup.add(positionItemView);
                                addHeader = true;
                                // Preselected rows are checked, and the header's selected set is
                                // updated to match.
                                if (selectedPositionIds.contains(positions.get(j).getId())) {
                                    positionItemView.setSelect(true);
                                    locationHeaderItemView.modifySelectedSet(positions.get(j), true);
                                }
                            }
                        }
                        // Locations with no matching positions are left out of the result.
                        if (addHeader) {
                            positionsAndLocations.add(locationExpandableGroup);
                        }
                    }
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.sendLocationsAndPositions(positionsAndLocations);
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the callback receives an empty list, so it is still
                            // called once.
                            callback.sendLocationsAndPositions(new ArrayList<ExpandableGroup>());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Receives the positions group and the employees group, either built by populateData or the
     * empty pair posted on failure.
     */
    public interface OnLoadEmployeeAndPositions{
        void sendEmployeeAndPositions(ExpandableGroup expandablePositionsListItems,
                                      ExpandableGroup expandableEmployeeListItems);
    }

    /**
     * Receives the filtered, sorted employee rows, or an empty RecyclerItem on failure.
     */
    public interface OnLoadEmployees{
        void sendEmployees(RecyclerItem employees);
    }

    /**
     * Receives one group per location that has positions, in insertion order.
     */
    public interface OnLoadLocationsAndPositions{
        void sendLocationsAndPositions(ArrayList<ExpandableGroup> positionsAndEmployees);
    }
    /**
     * onLoaded gets the computed set of position ids; onError is called instead when the database
     * read fails.
     */
    public interface AllowedPositionsListener{
        void onLoaded(HashSet<Long> positions);
        void onError(String message);
    }
}
