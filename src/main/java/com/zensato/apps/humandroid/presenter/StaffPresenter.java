/*
 * Loads and shapes staff data for the employee screens. It reads employees, positions, locations
 * and integration settings from the local database, joins them into list items that carry position
 * text, location text and a first-position color, and posts each result to a listener on the main
 * thread through a main-looper Handler. Network calls go through the staff, file, employee and
 * permission managers, and their outcomes are forwarded to the matching listener, in some cases
 * after the stored data is read back. The instance registers itself on the event bus, and
 * refreshStaff keeps one pending listener in a field that the load or error handler consumes and
 * then clears. Custom fields and employee notes are filtered by the logged-in employee, which is
 * read from PrefHelper.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataErrorEvent;
import com.zensato.app.core.client.bus.DataLoadedEvent;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.database.repository.EmployeeItemRepository;
import com.zensato.app.core.database.repository.EmployeePositionRepository;
import com.zensato.app.core.database.repository.IntegrationSettingsRepository;
import com.zensato.app.core.database.repository.LocationRepository;
import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.deserialization.CustomField;
import com.zensato.app.core.model.EmployeeNote;
import com.zensato.app.core.interfaces.BaseActionListener;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.interfaces.VoidCallback;
import com.zensato.app.core.interfaces.api.ApiCompletionListener;
import com.selvavik.apps.common.content.AppError;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.EmployeeManager;
import com.zensato.app.core.manager.FileManager;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.IntegrationSettings;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Skills;
import com.zensato.app.core.util.EmployeeCreateData;
import com.zensato.app.core.util.EmployeeDetails;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.EmployeeNoteItem;
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleBreakItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.adapter.items.SkillItemView;
import com.zensato.apps.humandroid.adapter.items.StaffItem;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each instance registers on the event bus when it is built. Any DataLoadedEvent or DataErrorEvent
 * posted on that bus therefore reaches onDataLoaded or onDataError, even if it does not come from
 * this instance's own refreshStaff call.
 */
public class StaffPresenter {

    private Context mContext;
    /**
     * Provides the repositories for every list and item builder below. Employee item, position,
     * location, employee position, integration settings and birthday lookups all go through it.
     */
    private DatabaseManager mAppPersistence;
    private StaffManager mStaffManager;
    private FileManager mFileManager;
    // Notes are fetched and stored by the EmployeeManager, in the DatabaseManager's tables.
    private EmployeeManager mEmployeeManager;
    /**
     * Read only in loadEmployeeNotes and sendNote, to fetch notes after the EmployeeManager call
     * completes. It is held apart from mAppPersistence even though both have the same type.
     */
    private DatabaseManager mDatabaseManager;
    private PermissionManager mPermissionManager;

    /**
     * Holds the pending refreshStaff caller. It is null when no refresh is waiting, and in that
     * case both bus handlers return without doing anything.
     */
    private StaffLoaderListener mListener;

    public StaffPresenter(
            Context context,
            DatabaseManager appPersistence,
            StaffManager staffManager,
            FileManager fileManager,
            PermissionManager permissionManager,
            EmployeeManager employeeManager,
            DatabaseManager databaseManager) {
        this.mContext = context;
        this.mEmployeeManager = employeeManager;
        this.mDatabaseManager = databaseManager;
        this.mAppPersistence = appPersistence;
        this.mStaffManager = staffManager;
        this.mFileManager = fileManager;
        this.mPermissionManager = permissionManager;

        // Registering here lets the two @Subscribe methods receive events from the Otto bus. This
        // is in addition to the direct calls that refreshStaff's completion listener makes into
        // them.
        BusProvider.getEventBus().register(this);
    }

    /****************************************************************************************************************
     *
     * REFRESH STAFF
     *
     ****************************************************************************************************************/

    public void refreshStaff(StaffLoaderListener listener) {
        // The listener is held until the fetch reports back (or a bus event comes first). A second
        // call before then replaces it, so only the latest caller is answered.
        this.mListener = listener;
        // Both outcomes are turned into the event types the bus delivers and passed straight to
        // the handlers below, not posted on the bus. A network load and a bus event then go
        // through the same code.
        mStaffManager.loadEmployees(true, new ApiCompletionListener() {
            @Override
            public void onComplete() {
                // onDataLoaded builds the list from the database and clears mListener. A bus event
                // that arrives afterwards finds null and is ignored.
                onDataLoaded(new DataLoadedEvent());
            }

            @Override
            public void onError(@NonNull AppError error) {
                // The AppError's joined message becomes the plain string that reaches
                // StaffLoaderListener.onError.
                onDataError(new DataErrorEvent(error.getJoinedMessage()));
            }
        });
    }

    @Subscribe
    public void onDataLoaded(DataLoadedEvent event) {
        // With no refresh pending, a load event from another source is dropped and no list is
        // built.
        if (mListener == null) return;

        // loadStaff receives the listener as a parameter before the field is cleared on the next
        // line, so the background thread still answers this caller.
        loadStaff(mListener);
        mListener = null;
    }

    @Subscribe
    public void onDataError(DataErrorEvent errorEvent) {
        if (mListener == null) return;

        // The listener is answered at most once: the field is cleared straight after, so a second
        // error event for the same refresh does nothing.
        mListener.onError(errorEvent.getError());
        mListener = null;
    }

    /****************************************************************************************************************
     *
     * LOAD
     *
     ****************************************************************************************************************/

    private void loadStaff(final StaffLoaderListener listener) {
        // Builds the whole staff list on a new thread. It reads items, removes those without an
        // employee, sorts them by name, indexes positions and locations by id, then makes one
        // StaffItem per employee. When employee permissions apply, employees who share no
        // manageable position are left out.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EmployeeItemRepository employeeItemRepository = mAppPersistence.getEmployeeItemRepository();

                final RecyclerItem recyclerItems = new RecyclerItem();

                try {
                    // The "large" argument chooses which stored image size each item carries.
                    // Items whose employee is null are removed next, because the sort comparator
                    // below calls getEmployee() without a null check.
                    List<EmployeeItem> items = employeeItemRepository.findBySizeOrDefault("large");
                    List<EmployeeItem> tempList = new ArrayList<>();

                    for (int i = 0; i < items.size(); i++){
                        if (items.get(i).getEmployee() != null){
                            tempList.add(items.get(i));
                        }
                    }
                    // The filtered copy is written back into the same list object, so all later
                    // steps keep working on items.
                    items.clear();
                    items.addAll(tempList);

                    // Stays empty when no restriction applies. In that case
                    // matchingManageablePosition starts true and this set is never consulted.
                    HashSet<Long> manageableIds = new HashSet<>();

                    Employee user = PrefHelper.getCurrentEmployee();
                    // Example: if checkScheduling(user) returns true and the business prefs return
                    // false for getEmployeeViewStaff, this is true. Only employees holding a
                    // position id from the user's manage set, plus the user, are then listed.
                    boolean employeePermissionsEnabled = Employee.checkScheduling(user) && !PrefHelper.getBusinessPrefs().getEmployeeViewStaff();
                    if (employeePermissionsEnabled) {
                        manageableIds = mAppPersistence.getPositionPermissionRepository()
                                .getPositionIdsForManage(user.getId());
                    }

                    // Compares lower-cased first-last display names, so "ana Lee" sorts before
                    // "Bob Ray" although the uppercase B would otherwise come first.
                    Collections.sort(items, new Comparator<EmployeeItem>() {
                        @Override
                        public int compare(EmployeeItem lhs, EmployeeItem rhs) {
                            return lhs.getEmployee().getDisplayFirstLast().toLowerCase().compareTo(rhs.getEmployee().getDisplayFirstLast().toLowerCase());
                        }
                    });

                    PositionRepository positionRepository = mAppPersistence.getPositionRepository();
                    List<Position> allPositions = positionRepository.getAll();
                    // One query for all positions replaces one query per employee position. If two
                    // positions share an id, the later one in the list wins.
                    Map<Long, Position> positionMap = new HashMap<>();
                    for (int i = 0; i < allPositions.size(); i++) {
                        positionMap.put(allPositions.get(i).getId(), allPositions.get(i));
                    }

                    // Locations are indexed the same way. They are reached only through a
                    // position's location id.
                    Map<Long, Location> locationMap = new HashMap<>();
                    LocationRepository locationRepository = mAppPersistence.getLocationRepository();
                    List<Location> allLocations = locationRepository.getAll();
                    for (int i = 0; i < allLocations.size(); i++) {
                        locationMap.put(allLocations.get(i).getId(), allLocations.get(i));
                    }

                    IntegrationSettingsRepository integrationSettingsRepository = mAppPersistence.getIntegrationSettingsRepository();

                    for (int i = 0; i < items.size(); i++) {
                        EmployeeItem employeeItem = items.get(i);
                        Employee employee = employeeItem.getEmployee();
                        if (employee != null) {
                            // Settings are looked up by the employee's integration type. Locked
                            // mode is true only when settings exist for that type and
                            // isFromIntegration() is true, and the flag is written onto the
                            // Employee held by the item.
                            IntegrationSettings integrationSettings = (IntegrationSettings)integrationSettingsRepository.getById(employee.getIntegrationType());
                            boolean lockedMode = integrationSettings != null && employee.isFromIntegration();
                            employee.setLockedMode(lockedMode);

                            StaffItem staffItem = new StaffItem();
                            EmployeePositionRepository employeePositionRepository = mAppPersistence.getEmployeePositionRepository();
                            // Positions are read per employee, in the order the repository returns
                            // them. That order decides the joined text and which position gives
                            // the color.
                            List<EmployeePosition> employeePositions = employeePositionRepository.getAllEmployeePositions(items.get(i).getEmployee());

                            staffItem.setEmployeeItem(items.get(i));
                            List<String> positionList = new ArrayList<>();
                            List<String> locationList = new ArrayList<>();

                            // Starts true when no restriction applies, so the manage-set check
                            // inside the loop is skipped and every employee passes the filter
                            // below.
                            boolean matchingManageablePosition = !employeePermissionsEnabled;

                            for (int r = 0; r < employeePositions.size(); r++) {

                                // Once any one position of the employee is in the manage set, the
                                // flag stays true for the rest of the loop.
                                if (!matchingManageablePosition &&
                                        manageableIds.contains(employeePositions.get(r).getPositionId())) {
                                    matchingManageablePosition = true;
                                }
                                // Position ids missing from the map add nothing. A location name
                                // is added only when its position was found and its location id is
                                // in the map, so the two lists can differ in length. For example,
                                // three positions where one location is missing give three names
                                // and two locations.
                                Position position = positionMap.get(employeePositions.get(r).getPositionId());

                                if (position != null) {
                                    positionList.add(position.getName());
                                    Location location = locationMap.get(position.getLocationId());
                                    if (location != null) {
                                        locationList.add(location.getName());
                                    }
                                }
                            }

                            // The color comes from the first employee position only. It is 0 when
                            // the employee has no positions or when that first position is not in
                            // the map, even if later positions are.
                            int color = 0;
                            if (employeePositions.size() > 0) {
                                Position position = positionMap.get(employeePositions.get(0).getPositionId());
                                if (position != null) {
                                    color = (int) position.getColor();
                                }
                            }
                            // The color is set on the item before the filter, so employees who are
                            // skipped still have it updated.
                            items.get(i).setFirstPositionColor(color);

                            // Skips the employee when no position matched the manage set, unless
                            // Employee.equals reports them as the logged-in user. The user
                            // therefore sees their own entry even without a matching position.
                            if (!matchingManageablePosition &&
                                    !items.get(i).getEmployee().equals(user)) {
                                continue;
                            }

                            // Joined with " | ": positions Cook and Server give "Cook | Server",
                            // and an empty list gives an empty string.
                            staffItem.setPositions(TextUtils.join(" | ", positionList));
                            staffItem.setLocations(TextUtils.join(" | ", locationList));
                            recyclerItems.addItem(staffItem);
                        }
                    }

                    // The finished list is posted to the main looper, so onLoadedStaff runs on the
                    // UI thread. A null listener is skipped.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onLoadedStaff(recyclerItems);
                            }
                        }
                    });

                } catch (SQLException e) {
                    // On any SQL failure no partial list is delivered. The listener gets only the
                    // fixed error string, on the main thread.
                    Dump.error("Database corrupt. Cannot store values: " + e.getMessage());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Lists the employees for one position. The join is the same as in the private loadStaff, but
     * there is no permission filter and no locked-mode update, and items without an employee are
     * skipped inside the loop rather than removed first.
     */
    public void loadStaff(final long positionId, final StaffLoaderListener listener) {

        new Thread(new Runnable() {

            @Override
            public void run() {

                EmployeeItemRepository employeeItemRepository = mAppPersistence.getEmployeeItemRepository();

                final RecyclerItem recyclerItems = new RecyclerItem();

                try {

                    // The employee position repository is passed in together with the id, so the
                    // item repository can resolve which employees hold that position.
                    List<EmployeeItem> items = employeeItemRepository.findByPositionId(mAppPersistence.getEmployeePositionRepository(), positionId);

                    Collections.sort(items, new Comparator<EmployeeItem>() {
                        @Override
                        public int compare(EmployeeItem lhs, EmployeeItem rhs) {
                            // Null employees can reach the sort here. Boolean.compare orders false
                            // before true, so items that have an employee come first. Example: lhs
                            // null and rhs set gives compare(true, false) = 1, which places lhs
                            // after rhs, and two nulls compare as 0.
                            if (lhs.getEmployee() == null || rhs.getEmployee() == null) {
                                return Boolean.compare(lhs.getEmployee() == null, rhs.getEmployee() == null);
                            }
                            return lhs.getEmployee().getDisplayFirstLast().toLowerCase().compareTo(rhs.getEmployee().getDisplayFirstLast().toLowerCase());
                        }
                    });

                    PositionRepository positionRepository = mAppPersistence.getPositionRepository();
                    List<Position> allPositions = positionRepository.getAll();
                    Map<Long, Position> positionMap = new HashMap<>();
                    for (int i = 0; i < allPositions.size(); i++) {
                        positionMap.put(allPositions.get(i).getId(), allPositions.get(i));
                    }

                    Map<Long, Location> locationMap = new HashMap<>();
                    LocationRepository locationRepository = mAppPersistence.getLocationRepository();
                    List<Location> allLocations = locationRepository.getAll();
                    for (int i = 0; i < allLocations.size(); i++) {
                        locationMap.put(allLocations.get(i).getId(), allLocations.get(i));
                    }

                    for (int i = 0; i < items.size(); i++) {

                        EmployeeItem currentItem = items.get(i);

                        // Items whose employee is null stay in the sorted list but get no
                        // StaffItem, so they never reach the listener.
                        if (null != currentItem.getEmployee()) {

                            StaffItem staffItem = new StaffItem();
                            EmployeePositionRepository employeePositionRepository = mAppPersistence
                                    .getEmployeePositionRepository();

                            List<EmployeePosition> employeePositions = employeePositionRepository
                                    .getAllEmployeePositions(currentItem.getEmployee());

                            staffItem.setEmployeeItem(items.get(i));
                            List<String> positionList = new ArrayList<>();
                            List<String> locationList = new ArrayList<>();

                            // Same name and location lookup as the unfiltered list. Ids missing
                            // from either map are skipped quietly.
                            for (int r = 0; r < employeePositions.size(); r++) {

                                Position position = positionMap.get(employeePositions
                                        .get(r).getPositionId());

                                if (position != null) {
                                    positionList.add(position.getName());

                                    Location location = locationMap.get(position.getLocationId());

                                    if (location != null)
                                        locationList.add(location.getName());
                                }
                            }

                            // The color is 0 unless the first employee position is found in the
                            // map, and the same rule applies as in the unfiltered list.
                            int color = 0;
                            if (employeePositions.size() > 0) {
                                Position position = positionMap.get(employeePositions.get(0).getPositionId());
                                if (position != null) {
                                    color = (int) position.getColor();
                                }
                            }
                            currentItem.setFirstPositionColor(color);

                            staffItem.setPositions(TextUtils.join(" | ", positionList));
                            staffItem.setLocations(TextUtils.join(" | ", locationList));

                            recyclerItems.addItem(staffItem);
                        }
                    }

                    // As in the unfiltered load, the items are posted to the main thread and a
                    // null listener is tolerated.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onLoadedStaff(recyclerItems);
                        }
                    });

                } catch (SQLException e) {
                    Dump.error("Database corrupt. Cannot store values: " + e.getMessage());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Loads fresh employee data from StaffManager and attaches it to the stored item with the
     * "large" image. Without an employee, an empty EmployeeItem is posted instead. A database
     * error after loading is printed and reported to the listener's onError.
     */
    public void loadEmployee(final StaffItem staffItem, final EmployeeItemListener listener) {
        // The staffItem must have a non-null EmployeeItem; only the employee inside it may be
        // null.
        final Employee employee = staffItem.getEmployeeItem().getEmployee();

        if (employee == null) {
            // No employee data yet, send an empty item
            final EmployeeItem item = new EmployeeItem();

            // This path also posts its reply to the main looper, so the listener runs on the UI
            // thread here just as it does after a fetch.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (null != listener) listener.onLoadedEmployeeItem(item);
                }
            });

        } else {

            // The fresh Employee is fetched by the id of the one already on the item. The stored
            // item is then read again in the callback rather than reusing the staffItem's own
            // item.
            mStaffManager.loadEmployee(employee.getId(), new ResultCallback<Employee>() {

                @Override
                public void onResult(final Employee employee) {
                    try {
                        // Reads the stored "large" item for the fetched id and puts the fresh
                        // Employee on it. The listener thus gets stored image data together with
                        // up-to-date employee fields.
                        EmployeeItem employeeItem = mAppPersistence.getEmployeeItemRepository().getEmployeeItem(employee.getId(), "large");
                        employeeItem.setEmployee(employee);

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != listener) listener.onLoadedEmployeeItem(employeeItem);
                            }
                        });

                    } catch (SQLException e) {
                        e.printStackTrace();

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != listener) listener.onError();
                            }
                        });
                    }
                }

                @Override
                public void onError(String error) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) listener.onError();
                        }
                    });
                }
            });
        }
    }

    // Load the employee's full data, set it on the local EmployeeItem and return that item
    // to its listener. Errors go to the listener's onError.
    public void loadNewEmployeeData(final long employeeId, final EmployeeItemListener listener) {
        // Starts the manager call from a new thread and works from an id rather than a StaffItem.
        // The listener is called without a null check, so it must be non-null.
        new Thread(new Runnable() {
            @Override
            public void run() {

                mStaffManager.loadEmployee(employeeId, new ResultCallback<Employee>() {
                    @Override
                    public void onResult(final Employee employee) {
                        try {
                            final EmployeeItem item = mAppPersistence.getEmployeeItemRepository().getEmployeeItem(employeeId, "large");
                            item.setEmployee(employee);

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onLoadedEmployeeItem(item);
                                }
                            });

                        } catch (SQLException e) {
                            e.printStackTrace();
                            // A database failure is sent through this callback's own onError.
                            // Network and database errors then reach the listener in the same way.
                            onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Builds read-only detail rows in a fixed order: gender, then visible custom fields that have
     * a value, then notes for managers. Text comes from mContext, while the views are created with
     * the context passed in.
     */
    public List<View> generateAdditionalViews(Context context, Employee employee) {
        List<View> viewList = new ArrayList<>();

        // Only "M" and "F", in either case, map to labels. Any other non-empty gender still adds a
        // row, with an empty value.
        if (null != employee.getGender() && !TextUtils.isEmpty(employee.getGender())) {

            String gender = employee.getGender();
            String genderText = "";

            if (gender.equalsIgnoreCase("M")) genderText = mContext.getString(R.string.male);
            else if (gender.equalsIgnoreCase("F")) genderText = mContext.getString(R.string.female);

            viewList.add(DateViewUtils.createDetailView(context, mContext.getString(R.string.gender), genderText));
        }

        // Custom fields and notes need the logged-in employee
        Employee loggedInEmployee = PrefHelper.getCurrentEmployee();
        if (loggedInEmployee == null) return viewList;

        // With editField false and no listener, only custom fields that have a value appear, as
        // plain detail rows without click handling.
        generateCustomFieldViews(context, employee, viewList, loggedInEmployee, false, null);

        // The notes row is added only when the notes are non-empty and
        // Employee.checkForManagerPermission accepts the logged-in employee.
        if (!TextUtils.isEmpty(employee.getNotes()) && Employee.checkForManagerPermission(loggedInEmployee))
            viewList.add(DateViewUtils.createDetailView(
                    context, mContext.getString(R.string.notes), employee.getNotes()));

        return viewList;
    }

    /**
     * Builds the editable custom field list. With editField true, access level 2 is limited to the
     * employee's own profile. With a non-null listener, fields without a value are shown too, so
     * they can be filled in.
     */
    public List<View> getCustomViews(Context context, Employee employee, CustomFieldListener listener) {
        List<View> viewList = new ArrayList<>();

        Employee loggedInEmployee = PrefHelper.getCurrentEmployee();
        if (loggedInEmployee == null) return viewList;

        generateCustomFieldViews(context, employee, viewList, loggedInEmployee, true, listener);

        return viewList;
    }

    /**
     * Appends one view per custom field that the logged-in employee may see, in the iteration
     * order of getCustomFieldsMap. A null map adds nothing.
     */
    private void generateCustomFieldViews(final Context context, final Employee employee, final List<View> viewList,
                                          Employee loggedInEmployee, boolean editField,
                                          final CustomFieldListener listener) {
        if (employee.getCustomFieldsMap() != null) {
            for (Map.Entry<Long, CustomField> entry : employee.getCustomFieldsMap().entrySet()) {
                final CustomField customField = entry.getValue();

                // Both values are cast to int so they can be compared with the fixed numbers in
                // the switch below.
                int access = (int) customField.getAccess();
                int groupId = (int) loggedInEmployee.getGroupId();

                boolean hasAccess = false;

                // Access 1 admits groups 5, 2 and 3. Access 2 admits everyone when viewing, but
                // only the employee themselves when editing. Access 3 admits groups 2 and 3, and
                // any other access value admits no one. Example: access 2, editing another
                // employee's profile, group 3 gives hasAccess false.
                switch (access) {
                    case 1:
                        hasAccess = groupId == 5 || groupId == 2 || groupId == 3;
                        break;
                    case 2:
                        hasAccess = !editField || employee.getId() == loggedInEmployee.getId();
                        break;
                    case 3:
                        hasAccess = groupId == 2 || groupId == 3;
                        break;
                    default:
                        break;
                }

                // A value of only whitespace counts as empty, because it is trimmed first; "  "
                // becomes "" and hasValue is false.
                boolean hasValue = customField.getCustomValue() != null
                        && !TextUtils.isEmpty(customField.getCustomValue().trim());

                // Group 1 sees every field. Empty fields are only shown when a listener is set (editing).
                if ((groupId == 1 || hasAccess) && (listener != null || hasValue)) {
                    View customView;

                    if (null != listener) {
                        // The index is the position this view will take in viewList, captured
                        // before it is added, and it is passed back to identify the row. In
                        // getCustomViews the list starts empty, so the first shown field is 0 and
                        // the next is 1. Skipped fields take no index.
                        final int index = viewList.size();

                        if (customField.isTextField()) {
                            customView = DateViewUtils.createTextInputView(context, customField.getName(), customField.getCustomValue());

                            // The EditText is found by the id custom_key_edit inside the view that
                            // DateViewUtils built for text fields.
                            EditText editText = (EditText) customView.findViewById(R.id.custom_key_edit);
                            editText.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Every text change writes the full current text into the
                                    // shared CustomField and notifies the listener. The field
                                    // object therefore carries the typed value when the caller
                                    // saves.
                                    customField.setTextValue(String.valueOf(s));
                                    listener.onCustomFieldSelected(index, customField);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                        } else if (customField.isCheckBox()) {
                            customView = DateViewUtils.createSwitchView(context, customField.getName(), customField.isChecked());

                            SwitchCompat switchCompat = (SwitchCompat) customView.findViewById(R.id.custom_switch);
                            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // The switch state is stored as a toggle of 1 for checked and
                                    // 0 for unchecked before the listener is told.
                                    customField.setToggle(isChecked ? 1 : 0);
                                    listener.onCustomFieldSelected(index, customField);

                                }
                            });

                        } else {
                            // Any field that is neither text nor checkbox is shown as a detail
                            // row. A tap only forwards the field and its index, leaving the
                            // editing to the caller.
                            customView = DateViewUtils.createDetailView(context, customField.getName(), customField.getCustomValue());
                            customView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    listener.onCustomFieldSelected(index, customField);
                                }
                            });
                        }
                    } else {
                        // Without a listener, every visible field becomes a plain detail row with
                        // no handlers, whatever its type.
                        customView = DateViewUtils.createDetailView(context, customField.getName(), customField.getCustomValue());
                    }

                    viewList.add(customView);
                }
            }
        }
    }

    /****************************************************************************************************************
     *
     * UPDATE
     *
     ****************************************************************************************************************/

    public void updateEmployee(EmployeeDetails data, final EmployeeLoadListener listener) {
        // Forwards the details to the manager and posts the result or error to the main thread.
        // The listener must be non-null, since it is called without a check.
        mStaffManager.updateEmployee(data, new ResultCallback<Employee>() {
            @Override
            public void onResult(final Employee employee) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadedEmployee(employee);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        });
    }

    @WorkerThread
    public void uploadImage(File file, long employeeId, final ProfilePictureUploadListener listener) {
        // The @WorkerThread annotation marks this as a call for a background thread. Only the
        // replies are moved to the main looper.
        mFileManager.uploadAvatar2(file, employeeId, new FileManager.AvatarUploadListener() {
            @Override
            public void onAvatarUploaded() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFileUploaded();
                    }
                });
            }

            @Override
            public void onAvatarUploadError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        });
    }

    public void deleteProfileImage(final long empId, final ProfilePictureDeleteListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The manager call is started on a new thread. Success and failure are both posted
                // to the main looper, and failure carries no message.
                mStaffManager.deleteProfileImage2(empId, new StaffManager.DeleteImageCallback() {
                    @Override
                    public void onSuccess() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFileDeleted();
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    public void getSkills(final StaffLoaderListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The skills request is started on a new thread. The result reuses
                // StaffLoaderListener, so callers receive SkillItemView entries instead of
                // StaffItems.
                mStaffManager.loadSkills(new ResultCallback<List<Skills>>() {
                    @Override
                    public void onResult(List<Skills> entity) {
                        final RecyclerItem items = new RecyclerItem();
                        // One SkillItemView wraps each Skills entity, in the order the manager
                        // returned them.
                        for (int i = 0; i < entity.size(); i++) {
                            SkillItemView skillItemView = new SkillItemView();
                            skillItemView.setSkills(entity.get(i));
                            items.addItem(skillItemView);
                        }

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != listener) listener.onLoadedStaff(items);
                            }
                        });
                    }

                    @Override
                    public void onError(final String error) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != listener) listener.onError(error);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Builds one StaffItem on a new thread, querying the repositories for each position instead of
     * using a preloaded map. It also sets the first-position color and the employee's locked mode.
     */
    public void generateStaffItem(final EmployeeItem employeeItem, final StuffItemGeneratorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                final StaffItem staffItem = new StaffItem();
                staffItem.setEmployeeItem(employeeItem);

                PositionRepository positionRepository = mAppPersistence.getPositionRepository();
                LocationRepository locationRepository = mAppPersistence.getLocationRepository();

                try {
                    Employee employee = employeeItem.getEmployee();
                    EmployeePositionRepository employeePositionRepository = mAppPersistence.getEmployeePositionRepository();
                    List<EmployeePosition> employeePositions = employeePositionRepository
                            .getAllEmployeePositions(employee);
                    List<String> positionList = new ArrayList<>();
                    List<String> locationList = new ArrayList<>();

                    for (int i = 0; i < employeePositions.size(); i++) {

                        // Each position is read by id and each location by the position's location
                        // id. A missing position skips both its name and its location.
                        Position position = positionRepository.get(employeePositions.get(i).getPositionId());

                        if (null != position) {
                            positionList.add(position.getName());

                            Location location = locationRepository.getById(position.getLocationId());

                            if (null != location) locationList.add(location.getName());
                        }
                    }

                    // The first employee position decides the color; no positions, or a first
                    // position that cannot be found, gives 0.
                    if (employeePositions.size() > 0) {
                        Position position = positionRepository.get(employeePositions.get(0).getPositionId());
                        int color = position == null ? 0 : (int) position.getColor();
                        employeeItem.setFirstPositionColor(color);
                    } else {
                        employeeItem.setFirstPositionColor(0);
                    }

                    IntegrationSettingsRepository integrationSettingsRepository = mAppPersistence.getIntegrationSettingsRepository();
                    IntegrationSettings integrationSettings = (IntegrationSettings)integrationSettingsRepository.getById(employee.getIntegrationType());

                    // Locked mode is true only when integration settings exist for the employee's
                    // type and the employee is marked as coming from an integration.
                    boolean lockedMode = integrationSettings != null && employee.isFromIntegration();
                    employee.setLockedMode(lockedMode);

                    staffItem.setPositions(TextUtils.join(" | ", positionList));
                    staffItem.setLocations(TextUtils.join(" | ", locationList));

                } catch (SQLException e) {
                    // After an SQL error the item is still delivered. Positions and locations are
                    // set only at the end of the try block, so a failure earlier leaves them
                    // unset.
                    Dump.end("Database corrupt. Cannot read values: " + e.getMessage());
                }

                // Reached after both success and failure, so onItemGenerated is called once in
                // either case.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onItemGenerated(staffItem);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds the item on the calling thread. It is used by the asynchronous overload and by
     * createEmployee's result callback.
     */
    public StaffItem generateStaffItem(final long employeeId) {
        StaffItem staffItem = new StaffItem();

        try {
            // getUniqueEmployeeItems takes a list, so the single id is wrapped in a one-element
            // list and the first match is used.
            ArrayList<Long> employeeIds = new ArrayList<>();
            employeeIds.add(employeeId);
            List<EmployeeItem> employeeItems = mAppPersistence.getEmployeeItemRepository()
                    .getUniqueEmployeeItems(employeeIds);

            EmployeeItem employeeItem;
            // With no stored item, an empty EmployeeItem is used. Its employee is null, so the
            // early return below yields a StaffItem holding only that item.
            if (employeeItems == null || employeeItems.size() == 0) {
                employeeItem = new EmployeeItem();
            } else {
                employeeItem = employeeItems.get(0);
            }
            staffItem.setEmployeeItem(employeeItem);

            Employee employee = employeeItem.getEmployee();
            if (employee == null) return staffItem;

            PositionRepository positionRepository = mAppPersistence.getPositionRepository();
            LocationRepository locationRepository = mAppPersistence.getLocationRepository();
            List<EmployeePosition> employeePositions = mAppPersistence.getEmployeePositionRepository()
                    .getAllEmployeePositions(employeeItem.getEmployee());

            List<String> positionList = new ArrayList<>();
            List<String> locationList = new ArrayList<>();

            for (int i = 0; i < employeePositions.size(); i++) {

                Position position = positionRepository.get(employeePositions.get(i).getPositionId());

                if (position != null) {
                    positionList.add(position.getName());

                    Location location = locationRepository.getById(position.getLocationId());

                    if (location != null) locationList.add(location.getName());
                }
            }

            // The color rule is the same as in the EmployeeItem overload: the first position's
            // color, or 0.
            if (employeePositions.size() > 0) {
                Position position = positionRepository.get(employeePositions.get(0).getPositionId());
                int color = position == null ? 0 : (int) position.getColor();
                employeeItem.setFirstPositionColor(color);
            } else {
                employeeItem.setFirstPositionColor(0);
            }

            // Position and location text is set before the integration lookup, so an SQL error
            // there still leaves the text in place.
            staffItem.setPositions(TextUtils.join(" | ", positionList));
            staffItem.setLocations(TextUtils.join(" | ", locationList));

            IntegrationSettingsRepository integrationSettingsRepository = mAppPersistence.getIntegrationSettingsRepository();
            IntegrationSettings integrationSettings = (IntegrationSettings)integrationSettingsRepository.getById(employee.getIntegrationType());

            boolean lockedMode = integrationSettings != null && employee.isFromIntegration();

            employee.setLockedMode(lockedMode);

        } catch (SQLException e) {
            // The catch lets the method return whatever was filled in before the failure, never
            // null.
            Dump.end("Database corrupt. Cannot read values: " + e.getMessage());
        }

        return staffItem;
    }

    public void generateStaffItem(final long employeeId, final StuffItemGeneratorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The synchronous overload runs on this new thread, and only the finished item is
                // posted to the main looper.
                final StaffItem staffItem = generateStaffItem(employeeId);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onItemGenerated(staffItem);
                    }
                });
            }
        }).start();
    }

    public void generateStaffItem(@NonNull Employee employee) {
        // Run only for the side effects on the stored item (position color, locked mode)
        EmployeeItemRepository employeeItemRepository = mAppPersistence.getEmployeeItemRepository();
        try {
            // Reads the stored "large" item for this employee and hands it to the asynchronous
            // overload. That overload changes the item's color and the employee's locked mode on
            // its own thread, after this method has returned.
            final EmployeeItem employeeItem = employeeItemRepository.getEmployeeItem(employee.getId(), "large");
            generateStaffItem(employeeItem, new StuffItemGeneratorListener() {
                @Override
                public void onItemGenerated(StaffItem item) {
                    //ignore the item
                }
            });
        } catch (SQLException e) {
            Dump.error(e.getMessage());
        }
    }

    /*********************************************************************************************************************************************
     *
     * PERFORMING OTHER TASKS IN BACKGROUND THAN LOADING
     *
     *********************************************************************************************************************************************/

    public void getUpcomingBirthdays(final OnBirthdayLoader listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // If the repository returns null, nothing is posted, so the listener gets
                    // neither onBirthdayLoaded nor onError.
                    List<Employee> employees = mAppPersistence.getEmployeeRepository().getUpcomingBirthdays();

                    if (employees != null){
                        // The ids are collected so that all matching items can be fetched in one
                        // call.
                        ArrayList<Long> eIds = new ArrayList<>();
                        for (int i = 0; i < employees.size(); i++){
                            eIds.add(employees.get(i).getId());
                        }
                        List<EmployeeItem> employeeItems = mAppPersistence.getEmployeeItemRepository().getUniqueEmployeeItems(eIds);
                        // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12, matching
                        // how the comparator compares birth months.
                        int currentMonth  = Calendar.getInstance().get(Calendar.MONTH) + 1;
                        // Sorts by birth month, then by birth day. In December, a comparison that
                        // involves January is reversed. Example: left month 1, right month 12
                        // gives -1, reversed to 1, so January follows December. The reversal also
                        // puts January after February when both appear in December.
                        Collections.sort(employeeItems, new Comparator<EmployeeItem>() {
                            @Override
                            public int compare(EmployeeItem lhs, EmployeeItem rhs) {
                                long leftMonth = lhs.getEmployee().getBirthMonth();
                                long rightMonth = rhs.getEmployee().getBirthMonth();

                                int compare = Long.compare(leftMonth, rightMonth);

                                if (compare != 0) {
                                    return currentMonth == 12 && (leftMonth == 1 || rightMonth == 1) ? -1 * compare : compare; // in December, January birthdays go last
                                } else {
                                    return Long.compare(lhs.getEmployee().getBirthDay(), rhs.getEmployee().getBirthDay());
                                }
                            }
                        });
                        PositionRepository positionRepository = mAppPersistence.getPositionRepository();
                        EmployeePositionRepository employeePositionRepository = mAppPersistence.getEmployeePositionRepository();


                        for(int i = 0; i < employeeItems.size(); i++) {
                            // UiUtils sets each item's position color, using the employee position
                            // and position repositories.
                            UiUtils.setEmployeePositionColor(employeeItems.get(i), employeePositionRepository, positionRepository);
                        }

                        // Copied into an ArrayList because the listener's method takes that type.
                        final ArrayList<EmployeeItem> employeeItemList = new ArrayList<>();
                        employeeItemList.addAll(employeeItems);

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onBirthdayLoaded(employeeItemList);
                            }
                        });
                    }

                } catch (SQLException e) {
                    e.printStackTrace();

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

    public void createEmployee(EmployeeCreateData newEmployee, final EmployeeCreateListener listener) {
        // The new employee's StaffItem is built inside the result callback, before the post. The
        // database is read on the thread that delivers the result, and only the finished item goes
        // to the main thread.
        mStaffManager.createEmployee(newEmployee, new ResultCallback<Employee>() {
            @Override
            public void onResult(Employee employee) {
                final StaffItem staffItem = generateStaffItem(employee.getId());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(staffItem);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        });
    }

    public void modifyPositionEmployees(ArrayList<Long> employeesToAssign, ArrayList<Long> employeesToUnassign, long positionId, final OnEmployeePositionCreated listener) {
        // Replace null lists with empty ones
        if (employeesToAssign == null) employeesToAssign = new ArrayList<>();
        if (employeesToUnassign == null) employeesToUnassign = new ArrayList<>();

        // Both lists and the position id go to the manager in one call. A failure is reported with
        // a fixed message from string resources, since the callback carries no message.
        mStaffManager.assignPositions(employeesToAssign, employeesToUnassign, positionId, new StaffManager.AssignCallback() {
            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailure() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(mContext.getString(R.string.assign_problem));
                    }
                });
            }
        });
    }

    public void loadEmployeesForScheduleBreaks(final ArrayList<Long> employees, final StaffLoaderListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                EmployeeItemRepository mEmployeesRepository = mAppPersistence.getEmployeeItemRepository();
                try {
                    // Only the requested ids are loaded. Entries without an employee are skipped
                    // in the loop below.
                    List<EmployeeItem> mEmployeesData = mEmployeesRepository.getUniqueEmployeeItems(employees);
                    List<Position> allPositions = mAppPersistence.getPositionRepository().getAll();
                    Map<Long, Position> positionMap = new HashMap<>();
                    EmployeePositionRepository employeePositionRepository = mAppPersistence.getEmployeePositionRepository();
                    PositionRepository positionRepository = mAppPersistence.getPositionRepository();
                    for (int i = 0; i < allPositions.size(); i++) {
                        positionMap.put(allPositions.get(i).getId(), allPositions.get(i));
                    }

                    final RecyclerItem recyclerItems = new RecyclerItem();

                    for (int i = 0; i < mEmployeesData.size(); i++) {

                        if (mEmployeesData.get(i).getEmployee() != null) {

                            EmployeeItem currentItem = mEmployeesData.get(i);

                            EmployeeScheduleBreakItem model = new EmployeeScheduleBreakItem();
                            model.setEmployeeItem(currentItem);

                            // The repository is called again here through mAppPersistence rather
                            // than through the local employeePositionRepository; both reach the
                            // same repository getter.
                            List<EmployeePosition> employeePositions = mAppPersistence.getEmployeePositionRepository().getAllEmployeePositions(mEmployeesData.get(i).getEmployee());
                            List<String> positions = new ArrayList<>();

                            for (int r = 0; r < employeePositions.size(); r++) {

                                Position position = positionMap.get(employeePositions.get(r).getPositionId());

                                if (null != position) {
                                    positions.add(position.getName());
                                }
                            }

                            // Names come from the position map, but the color reads the first
                            // position directly from the repository. As elsewhere, the color is 0
                            // when that position is missing.
                            if (employeePositions.size() > 0) {
                                Position position = positionRepository.get(employeePositions.get(0).getPositionId());
                                int color = position == null ? 0 : (int) position.getColor();
                                currentItem.setFirstPositionColor(color);
                            } else {
                                currentItem.setFirstPositionColor(0);
                            }

                            // Joined with ", " rather than " | ": Cook and Server give "Cook,
                            // Server".
                            model.setEmployeePositionName(TextUtils.join(", ", positions));

                            recyclerItems.addItem(model);
                        }
                    }

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadedStaff(recyclerItems);
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // On an SQL error the listener gets an empty string, with no message.
                            listener.onError("");
                        }
                    });
                }
            }
        }).start();
    }

    public void sendNotificationSettings(final JSONObject settings, final BaseActionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The settings object is passed to the manager unchanged, and its outcome is
                // posted to the listener on the main thread.
                mStaffManager.saveEmployeeSettings(settings, new VoidCallback() {
                    @Override
                    public void onSuccess() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onActionSuccess();
                            }
                        });
                    }

                    @Override
                    public void onError(final String e) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    public void loadEmployeeNotes(Employee employee, final NotesLoaderListener listener) {
        Employee loggedInEmployee = PrefHelper.getCurrentEmployee();
        // The permission check comes first. The notes are fetched from the network only after
        // onAllowed.
        mPermissionManager.canViewEmployeeNotes(loggedInEmployee, employee, new PermissionManager.PermissionListener() {
            @Override
            public void onAllowed() {
                mEmployeeManager.loadEmployeeNotes(employee.getId(), new ApiCompletionListener() {
                    @Override
                    public void onComplete() {
                        // The manager has stored the employee's notes; they are read back here.
                        final List<EmployeeNote> entities = mDatabaseManager.getEmployeeNoteRepository().findByEmployee(employee);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoaded(entities);
                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull final AppError error) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(error.getJoinedMessage());
                            }
                        });
                    }
                });
            }

            @Override
            public void onForbidden() {
                // Called directly, not posted, so onNotAllowed runs on whatever thread the
                // permission manager calls onForbidden on.
                listener.onNotAllowed();
            }
        });
    }

    public void loadNoteItems(final ArrayList<EmployeeNote> notes, final NoteItemsListener listener) {

        // A null list returns at once and no listener method is called.
        if (notes == null) return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Works on a copy without null entries. The caller's list is handed back
                    // unchanged in onLoaded, together with the built items.
                    ArrayList<EmployeeNote> list = new ArrayList<EmployeeNote>();
                    for (int i = 0; i < notes.size(); i++) {
                        if (notes.get(i) != null) list.add(notes.get(i));
                    }

                    Collections.sort(list, new Comparator<EmployeeNote>() {
                        @Override
                        public int compare(EmployeeNote lhs, EmployeeNote rhs) {
                            // Puts the newest first by comparing rhs to lhs. Display times 2000
                            // and 1000 give the 2000 note first.
                            return Long.compare(rhs.getTimeForDisplay(), lhs.getTimeForDisplay());
                        }
                    });

                    final RecyclerItem items = new RecyclerItem();
                    EmployeeItemRepository employeeItemRepository = mAppPersistence.getEmployeeItemRepository();
                    EmployeeItem employeeItem;

                    for (int i = 0; i < list.size(); i++) {
                        EmployeeNote note = list.get(i);

                        EmployeeNoteItem noteItem = new EmployeeNoteItem();
                        long createdBy = note.getCreatedBy();

                        // Reset for each note, so a failed lookup never reuses the previous note's
                        // author.
                        employeeItem = null;
                        // An author id of 0 or below skips the lookup. Both that case and a
                        // missing item fall back to the no-info item built from mContext.
                        if (createdBy > 0) {
                            employeeItem = employeeItemRepository.getEmployeeItem(createdBy, "large");
                        }

                        if (employeeItem == null) employeeItem = EmployeeItem.getNoInfoItem(mContext);
                        noteItem.setEmployeeItem(employeeItem);
                        noteItem.setNote(note);
                        // The display time is divided by 1000 before formatting, the same
                        // conversion loadNoteHistory applies to its millisecond getters.
                        noteItem.setTitle(DateViewUtils.formatMonthDayTime(mContext, note.getTimeForDisplay() / 1000));

                        items.addItem(noteItem);
                    }

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoaded(notes, items);
                        }
                    });

                } catch (SQLException e) {
                    Dump.error(e.getMessage());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
            }
        }).start();
    }

    public void sendNote(@NonNull final ArrayList<EmployeeNote> notes, final Employee employee, EmployeeNote editNote,
                         String text, final NoteItemsListener listener) {

        // editNote and the text are passed straight to the manager. The notes list is changed only
        // after onComplete.
        mEmployeeManager.saveEmployeeNote(employee.getId(), editNote, text, new ApiCompletionListener() {
            @Override
            public void onComplete() {
                // The saved note is in the database now, so the caller's list is refilled from it.
                notes.clear();
                notes.addAll(mDatabaseManager.getEmployeeNoteRepository().findByEmployee(employee));
                // loadNoteItems starts its own thread and posts its result, so a successful save
                // reaches the listener through onLoaded with the refilled list.
                loadNoteItems(notes, listener);
            }

            @Override
            public void onError(@NonNull final AppError error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error.getJoinedMessage());
                    }
                });
            }
        });
    }

    public void loadNoteHistory(final EmployeeNote note, final NoteHistoryListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                EmployeeItemRepository employeeItemRepository = mAppPersistence.getEmployeeItemRepository();

                try {
                    // Each entry is a three-line row: a label, the author's name and the formatted
                    // time.
                    List<View> views = new ArrayList<View>();

                    // getAuthorName accepts a null item, so a missing author shows the no-info
                    // employee rather than failing.
                    EmployeeItem employeeItem = employeeItemRepository.getEmployeeItem(note.getCreatedBy(), "large");
                    views.add(DateViewUtils.createThreeLineRow(mContext, mContext.getString(R.string.created), getAuthorName(employeeItem),
                            DateViewUtils.formatMonthDayTime(mContext, note.getCreatedAtMillis() / 1000)));

                    // The edited row is added only when isUpdated() is true, and it uses the
                    // note's update time.
                    if (note.isUpdated()) {

                        employeeItem = employeeItemRepository.getEmployeeItem(note.getCreatedBy(), "large");
                        views.add(DateViewUtils.createThreeLineRow(mContext, mContext.getString(R.string.edited), getAuthorName(employeeItem),
                                DateViewUtils.formatMonthDayTime(mContext, note.getUpdatedAtMillis() / 1000)));
                    }

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onGenerated(views);
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
            }
        }).start();
    }

    private String getAuthorName(EmployeeItem item) {
        // A null item, or an item without an employee, is replaced by the no-info item. The name
        // is then read from that item's employee.
        if (item == null || item.getEmployee() == null) item = EmployeeItem.getNoInfoItem(mContext);
        return item.getEmployee().getDisplayFirstLast();
    }

    public void deleteEmployeeNote(final EmployeeNote item, final BaseObjectLoadListener<EmployeeNote> listener) {
        // The note is deleted by its id. On success the same note object is passed to
        // onEntityLoaded, so the caller can find and remove it.
        mEmployeeManager.deleteEmployeeNote(item.getId(), new ApiCompletionListener() {
            @Override
            public void onComplete() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEntityLoaded(item);
                    }
                });
            }

            @Override
            public void onError(@NonNull final AppError error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error.getJoinedMessage());
                    }
                });
            }
        });
    }

    /****************************************************************************************************************
     *
     * LISTENER
     *
     ****************************************************************************************************************/

    public interface StaffLoaderListener {

        /**
         * Depending on the method, the items are StaffItem, SkillItemView or
         * EmployeeScheduleBreakItem entries.
         */
        void onLoadedStaff(RecyclerItem items);

        void onError(String error);
    }

    public interface ShiftStaffLoaderListener {

        void onLoadedEmployees(RecyclerItem employeeItems, RecyclerItem addEmployeeItems);

        void onError(String error);
    }

    public interface EmployeeItemListener {
        /**
         * May receive an empty EmployeeItem when the StaffItem had no employee.
         */
        void onLoadedEmployeeItem(EmployeeItem item);

        void onError();
    }

    public interface OnEmployeePositionCreated {
        void onSuccess();
        void onError(String error);
    }

    public interface CustomFieldListener {
        /**
         * The position is the row's index in the list built by getCustomViews, and the item is the
         * same CustomField object that was just changed.
         */
        void onCustomFieldSelected(int position, CustomField item);
    }

    public interface ProfilePictureUploadListener {
        void onFileUploaded();

        void onError(String error);
    }

    public interface ProfilePictureDeleteListener {
        void onFileDeleted();

        void onError();
    }

    public interface OnBirthdayLoader {
        /**
         * Items are ordered by birth month and day, with January placed last when the current
         * month is December.
         */
        void onBirthdayLoaded(ArrayList<EmployeeItem> birthdayEmployees);

        void onError();
    }

    public interface EmployeeCreateListener {
        void onSuccess(StaffItem staffItem);

        void onError(String error);
    }

    public interface EmployeeLoadListener {
        void onLoadedEmployee(Employee employee);

        void onError(String error);
    }

    public interface StuffItemGeneratorListener {
        /**
         * Called after both success and a database error, so the item may lack position and
         * location text.
         */
        void onItemGenerated(StaffItem staffItem);
    }

    public interface NoteHistoryListener {
        /**
         * Holds one "created" row, plus an "edited" row when the note was updated.
         */
        void onGenerated(List<View> generatedEntries);

        void onError(String error);
    }

    public interface NoteItemsListener {
        /**
         * employeeNotes is the list passed to loadNoteItems, not the filtered and sorted copy, so
         * its order can differ from that of the items.
         */
        void onLoaded(ArrayList<EmployeeNote> employeeNotes, RecyclerItem items);

        void onError(String error);
    }

    public interface NotesLoaderListener {
        /**
         * Receives notes read from the database after the network load. It is called only when the
         * permission check allowed the request.
         */
        void onLoaded(List<EmployeeNote> employeeNotes);

        void onNotAllowed();

        void onError(String error);
    }
}
