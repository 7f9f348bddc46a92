/*
 * Loads employee, skill and position data through StaffManager, the database repositories and
 * ConversationLoader, and hands results to callbacks posted on the main looper. It also builds
 * detail and edit views for an employee's custom fields. For date fields, a click chains
 * showDatePicker, showTimePicker and applyDate, which writes the picked value back into the field
 * and notifies the FieldChangeListener. Several loaders start their own thread, while
 * loadEmployeeItem, loadEmployee and importFile call their manager on the caller's thread.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.WorkerThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.EmployeeItemRepository;
import com.zensato.app.core.deserialization.CustomField;
import com.zensato.app.core.extensions.EmployeeItemExtensionsKt;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.interfaces.VoidCallback;
import com.zensato.app.core.manager.FileManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Skills;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.app.core.util.EmployeeDetails;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.IdIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem;
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.SkillItem;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.DatePickerFragment;
import com.zensato.apps.humandroid.ui.TimePickerFragment;
import com.selvavik.apps.common.logging.Logger;

import java.io.File;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * This presenter handles employee data
 */
public class EmployeePresenter {

    /**
     * Set once by the constructor; context is used for string lookups here and, through
     * ManagerCallbackAdapter, by PostErrorRunnable.
     */
    public PermissionsManager permissions;
    public StaffManager employeeManager;
    public FileManager fileImportManager;
    public DatabaseManager database;
    public Context context;

    public EmployeePresenter(Context context, DatabaseManager database, StaffManager employeeManager, FileManager fileImportManager, PermissionsManager permissions) {
        this.context = context;
        this.database = database;
        this.employeeManager = employeeManager;
        this.fileImportManager = fileImportManager;
        this.permissions = permissions;
    }

    /**
     * Deletes the employee's profile image via StaffManager.deleteProfileImage2 on a new thread
     * and relays success or failure to callback, which must not be null.
     */
    public void runEmployeeAction(final long employeeId, final SyncCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                employeeManager.deleteProfileImage2(employeeId, new StaffManager.DeleteImageCallback() {
                    @Override
                    public void onSuccess() {
                        // Posting to the main looper makes callback run on the UI thread whatever
                        // thread the manager reports on.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSaved();
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Outcome of runEmployeeAction, always delivered on the main thread.
     */
    public interface SyncCallback {
        public void onSaved();

        public void onFailed();
    }

    /**
     * Load the employee item out of the database
     *
     * @param employeeId
     * @param callback
     */
    public void loadEmployeeItemById(final long employeeId, final EmployeeItemCallback callback) {
        // Reloads the employee through StaffManager, then reads its "profile" sized item from the
        // repository and attaches the employee before handing it over.
        new Thread(new Runnable() {
            @Override
            public void run() {
                employeeManager.loadEmployee(employeeId, new ResultCallback<Employee>() {
                    @Override
                    public void onResult(Employee result) {
                        try {
                            final EmployeeItem item = database.getEmployeeItemRepository().findFirstByEmployeeAndSize(employeeId, "profile");
                            item.setEmployee(result);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onItemLoaded(item);
                                }
                            });
                        } catch (SQLException e) {
                            // A repository failure is reported like a failed load, through
                            // onNoEmployee.
                            Logger.logException(e);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onNoEmployee();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String message) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onNoEmployee();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Builds an ItemGroup of EmployeeScheduleItem objects, one per profile item that has an
     * employee, each labelled with its comma-joined position names.
     */
    public void loadEmployeeItemsWithPositions(final ArrayList<Long> employeeIds, final ItemsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<EmployeeItem> items;
                    items = database.getEmployeeItemRepository().findProfileItems(employeeIds);
                    // Positions come back keyed by employee id, matching the lookup by
                    // getEmployee().getId() below.
                    HashMap<Long, List<Position>> map = ConversationLoader.load(database, employeeIds, false, false).getPositionsByEmployee();

                    final ItemGroup sortedItems = new ItemGroup();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getEmployee() != null) {
                            final EmployeeItem item = items.get(i);
                            EmployeeScheduleItem scheduleItem = new EmployeeScheduleItem();
                            scheduleItem.setEmployeeItem(item);
                            List<Position> positions = map.get(items.get(i).getEmployee().getId());

                            // An employee without positions gets an empty list, so the label is
                            // empty and applyFirstPositionColor still runs with no positions.
                            if (positions == null) {
                                positions = new ArrayList<>();
                            }

                            List<String> positionNames = new ArrayList<>();
                            for (int j = 0; j < positions.size(); j++) {
                                positionNames.add(positions.get(j).getName());
                            }

                            // Colors the item from the first of its positions.
                            EmployeeItemExtensionsKt.applyFirstPositionColor(item, positions);

                            scheduleItem.setPositionName(TextUtils.join(", ", positionNames));
                            sortedItems.addItem(scheduleItem);
                        }
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onItemsLoaded(sortedItems);
                        }
                    });
                } catch (SQLException e) {
                    Logger.logException(e);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Load a sorted list of items based on a location id.
     *
     * @param locationId
     * @param callback
     */
    public void loadSortedEmployeeItems(final long locationId, final ItemsCallback callback) {
        // Loads the items found by findByPositionId for the given id, sorts them by display name
        // and wraps each into an EmployeeScheduleItem2 with position and location labels.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EmployeeItemRepository dao = database.getEmployeeItemRepository();
                final ItemGroup sortedItems = new ItemGroup();
                try {
                    AppPrefs.getCurrentEmployee();
                    AppPrefs.getBusinessPrefs();

                    List<EmployeeItem> items;
                    items = dao.findByPositionId(database.getEmployeePositionRepository(), locationId);

                    // Sort the list alphabetically
                    Collections.sort(items, new Comparator<EmployeeItem>() {
                        @Override
                        public int compare(EmployeeItem item1, EmployeeItem item2) {
                            if (item1.getEmployee() == null || item2.getEmployee() == null) {
                                return Boolean.compare(item1.getEmployee() == null, item2.getEmployee() == null);
                            }
                            String val1 = item1.getEmployee().getDisplayFirstLast().toLowerCase();
                            String val2 = item2.getEmployee().getDisplayFirstLast().toLowerCase();
                            return val1.compareTo(val2);
                        }
                    });

                    // Only items with an employee contribute ids, and the same items are skipped
                    // when building the group below.
                    List<Long> employeeIds = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getEmployee() != null) {
                            employeeIds.add(items.get(i).getEmployee().getId());
                        }
                    }

                    //Now those we have our employees, lets load the positions for each employee
                    ConversationLoader.LoadResult result = ConversationLoader.load(database, employeeIds,false, true);

                    // Positions keyed by employee id and locations keyed by location id, both
                    // taken from the one ConversationLoader result.
                    HashMap<Long,List<Position>> map = result.getPositionsByEmployee();
                    LongSparseArray<Location> locations = result.getLocationsById();

                    for (int i = 0; i < items.size(); i++) {
                        EmployeeItem item = items.get(i);
                        if (item.getEmployee() != null) {
                            EmployeeScheduleItem2 sortedItem = new EmployeeScheduleItem2();
                            List<Position> positions = map.get(item.getEmployee().getId());
                            if (positions == null) {
                                positions = new ArrayList<>();
                            }
                            // Copies the database item into the list item, using the permissions
                            // manager.
                            sortedItem.updateItem(items.get(i), permissions);

                            List<String> positionNames = new ArrayList<>();
                            List<String> locationNames = new ArrayList<>();
                            for(int j = 0; j < positions.size(); j++) {
                                positionNames.add(positions.get(j).getName());
                                // A position whose location is not in the loaded set adds no
                                // location name, so the location label can list fewer entries than
                                // the position label.
                                Location l = locations.get(positions.get(j).getLocationId());
                                if (l != null) {
                                    locationNames.add(l.getName());
                                }
                            }

                            EmployeeItemExtensionsKt.applyFirstPositionColor(item, positions);

                            // Position names go into the note and location names into the label,
                            // each joined with " | ".
                            sortedItem.setNote(TextUtils.join(" | ", positionNames));
                            sortedItem.setLabel(TextUtils.join( " | ", locationNames));
                            sortedItems.addItem(sortedItem);
                        }
                    }

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the other loaders, this one tolerates a null callback.
                            if (callback != null) {
                                callback.onItemsLoaded(sortedItems);
                            }
                        }
                    });
                } catch (SQLException e) {
                    Logger.logError("Database corrupt. Cannot store values: " + e.getMessage());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError("Database corrupt. Cannot read values");
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Callback for a loaded group of items
     */
    public interface ItemsCallback {
        /**
         * Receives the built group on the main thread.
         */
        public void onItemsLoaded(ItemGroup items);

        public void onError(String reason);
    }

    /**
     * An employee item that has been loaded out of the database
     */
    public interface EmployeeItemCallback {
        /**
         * Receives the loaded item, which carries the employee set by the loader.
         */
        public void onItemLoaded(EmployeeItem item);

        /**
         * Sent when loading the employee or its profile item fails.
         */
        public void onNoEmployee();
    }

    /**
     * Load a single employee item.
     *
     * @param useEmployee
     * @param item
     * @param callback
     */

    public void loadEmployeeItem(final boolean useEmployee, final EmployeeScheduleItem2 item, final EmployeeItemCallback callback) {
        // Without useEmployee, the item already held is passed straight back on the caller's
        // thread, with no null check on callback.
        if (!useEmployee) {
            callback.onItemLoaded(item.getItem());
            return;
        }
        // An item without an employee yields a new, empty EmployeeItem, posted to the main thread.
        Employee emp = item.getItem().getEmployee();
        if (emp == null) {
            final EmployeeItem emptyItem = new EmployeeItem();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onItemLoaded(emptyItem);
                    }
                }
            });
            return;
        }

        // Runs on the caller's thread and reloads by the employee's id, then replaces the passed
        // item with a fresh "profile" item from the repository.
        employeeManager.loadEmployee(emp.getId(), new ResultCallback<Employee>() {
            @Override
            public void onResult(Employee employee) {
                try {
                    final EmployeeItem item = database.getEmployeeItemRepository().findFirstByEmployeeAndSize(employee.getId(), "profile");
                    item.setEmployee(employee);

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onItemLoaded(item);
                            }
                        }
                    });
                } catch (SQLException e) {
                    Logger.logException(e);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onNoEmployee();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onNoEmployee();
                        }
                    }
                });
            }
        });
    }


    /**
     * Callback for when an action on the employee system has been completed
     */
    public interface DoneCallback{
        /**
         * onComplete follows a successful update; onError carries a localized message.
         */
        public void onComplete();
        public void onError(String message);
    }
    /**
     * Update the employee's assignments
     *
     * @param assignIdList
     * @param unassignIdList
     * @param employeeId
     * @param callback
     */

    public void updateEmployeeAssignments(ArrayList<Long> assignIdList, ArrayList<Long> unassignIdList, long employeeId, final DoneCallback callback) {

        // Null lists become empty lists, so StaffManager always receives both assign and unassign
        // lists.
        if (assignIdList == null) {
            assignIdList = new ArrayList<>();
        }
        if (unassignIdList == null) {
            unassignIdList = new ArrayList<>();
        }

        // The adapter posts the manager's outcome to the main thread and turns a failure into the
        // update_error string.
        employeeManager.assignPositions(assignIdList, unassignIdList, employeeId, new ManagerCallbackAdapter(this, callback));
    }

    /**
     * Load all skill items
     *
     * @param callback
     */
    public void loadSkills(final ItemsCallback callback) {

        // Loads all skills on a new thread and wraps each one, in the order received, in a
        // SkillItem.
        new Thread(new Runnable() {
            @Override
            public void run() {
                employeeManager.loadSkills(new ResultCallback<List<Skills>>() {
                    @Override
                    public void onResult(List<Skills> result) {
                        final ItemGroup skillItems = new ItemGroup();
                        // The result list is read without a null check.
                        for (int i = 0; i < result.size(); i++) {
                            SkillItem item = new SkillItem();
                            item.setSkill(result.get(i));
                            skillItems.addItem(item);
                        }

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onItemsLoaded(skillItems);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final String message) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onError(message);
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Callback for a loaded employee
     */
    public interface EmployeeCallback {
        /**
         * Used by loadEmployee to deliver the employee StaffManager returns after an update.
         */
        public void onEmployeeLoaded(Employee employee);

        public void onError(String reason);
    }


    /**
     * Build a table of views that represents the editable fields of this employee
     *
     * @param context
     * @param employee
     * @param fragmentManager
     * @param changeListener
     * @return
     */

    public List<View> buildEditableFieldViews(final Context context, Employee employee, final FragmentManager fragmentManager, final FieldChangeListener changeListener) {
        // With no current employee in AppPrefs, no permissions can be checked and the list stays
        // empty.
        List<View> views = new ArrayList<>();

        Employee editor = AppPrefs.getCurrentEmployee();
        if (editor == null) {
            return views;
        }

        // Edit mode: editAllowed is true and a change listener is given, so every visible field
        // gets an input view, even an empty one.
        addCustomFieldViews(context, fragmentManager, employee, views, editor, true, changeListener);
        return views;
    }

    /**
     * Build a table of views that represents the fields of this employee
     *
     * @param context
     * @param employee
     * @return
     */

    public List<View> buildEmployeeDetailViews(Context context, Employee employee) {
        // Read-only views: gender, employee id, visible custom fields and, for managers, notes, in
        // that order. Labels come from this.context while the views are built with the context
        // argument.
        List<View> views = new ArrayList<>();

        if (!TextUtils.isEmpty(employee.getGender())) {
            String sex = "";
            String gender = employee.getGender();
            // Only "M" and "F" (any case) are translated; any other non-empty gender still adds a
            // row, with empty text.
            if (gender.equalsIgnoreCase("M")) {
                sex = this.context.getString(ResourceIds2.gender_male);
            } else if (gender.equalsIgnoreCase("F")) {
                sex = this.context.getString(ResourceIds2.gender_female);
            }
            views.add(DateViewUtils.createDetailView(context, this.context.getString(ResourceIds2.gender), sex));
        }

        if (!TextUtils.isEmpty(employee.getEid())) {
            views.add(DateViewUtils.createDetailView(context,  this.context.getString(ResourceIds2.employee_id), employee.getEid()));
        }

        Employee editor = AppPrefs.getCurrentEmployee();
        if (editor == null) {
            return views;
        }

        // Read-only pass: no fragment manager and no listener, so fields with blank values are
        // skipped and date fields are not clickable.
        addCustomFieldViews(context, null, employee, views, editor, false, null);

        // Notes are shown only when the current employee has manager permission.
        if (!TextUtils.isEmpty(employee.getNotes()) && Employee.checkForManagerPermission(editor)) {
            views.add(DateViewUtils.createDetailView(context, this.context.getString(ResourceIds2.notes), employee.getNotes()));
        }

        return views;
    }

    /**
     * For each custom field, decides visibility from the editor's group and the field's access
     * level. It then appends an input view when changeListener is given, or a read-only detail
     * view when it is null.
     */
    public final void addCustomFieldViews(final Context context, FragmentManager fragmentManager, Employee employee, List<View> views, Employee editor, boolean editAllowed, FieldChangeListener changeListener) {
        if (employee.getCustomFieldsMap() == null) return;
        for (Map.Entry<Long, CustomField> entry : employee.getCustomFieldsMap().entrySet()) {
            CustomField field = entry.getValue();
            int access = (int) field.getAccess();
            int groupID = (int) editor.getGroupId();
            // Group 1 sees every field, other groups depend on the field's access level
            boolean canView = false;
            if (groupID == 1) {
                canView = true;
            } else if (access == 1) {
                if (groupID == 5 || groupID == 2 ||
                        groupID == 3) {
                    canView = true;
                }
            } else if (access == 2) {
                if (!editAllowed || (employee.getId() == editor.getId())) {
                    canView = true;
                }
            } else if (access == 3) {
                if (groupID == 2 ||
                        groupID == 3) {
                    canView = true;
                }
            }

            boolean hasValue = field.getCustomValue() != null && !TextUtils.isEmpty(field.getCustomValue().trim());
            // Read-only mode drops fields whose value is null or only whitespace; edit mode keeps
            // them so they can be filled in.
            if (!canView || (changeListener == null && !hasValue)) continue;

            View view = null;
            if (changeListener != null) {
                // Captured before views.add, so it is the index this field's view will have in
                // views and is what the listener receives.
                final int position = views.size();
                if (field.isTextField()) {
                    view = DateViewUtils.createTextInputView(context, field.getName(), field.getCustomValue());
                    final EditText edittext = view.findViewById(IdIds.field_input);
                    edittext.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Every keystroke stores the whole current text on the field and
                            // notifies the listener, so the field always holds the latest text.
                            field.setTextValue(String.valueOf(charSequence));
                            changeListener.onFieldChanged(position, field);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                } else if (field.isCheckBox()) {
                    view = DateViewUtils.createSwitchView(context, field.getName(), field.isChecked());
                    SwitchCompat switchCompat = view.findViewById(IdIds.field_switch);
                    switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // The switch state is stored as 1 for on and 0 for off.
                            field.setToggle(b ? 1 : 0);
                            changeListener.onFieldChanged(position, field);
                        }
                    });
                } else if (field.isDate()) {
                    view = createDateFieldView(context, field, position, fragmentManager, changeListener);
                } else if (field.isNumber()) {
                    view = DateViewUtils.createTextInputView(context, field.getName(), field.getCustomValue());
                    final EditText edittext = view.findViewById(IdIds.field_input);
                    // Restricts the keyboard to digits; the text is stored as is through
                    // setNumber.
                    edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                    edittext.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            field.setNumber(String.valueOf(charSequence));
                            changeListener.onFieldChanged(position, field);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });

                } else {
                    // Other field types show name and value, and a click only reports the
                    // unchanged field to the listener.
                    view = DateViewUtils.createTwoLineView(context, field.getName(), field.getCustomValue());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeListener.onFieldChanged(position, field);
                        }
                    });
                }
            } else {
                view = DateViewUtils.createDetailView(context, field.getName(), field.getCustomValue());
                if (field.isDate()) {
                    TextView valueView = view.findViewById(IdIds.field_value);

                    try {
                        // Parses the stored value with DateTimeUtils.dateTimeFormat, turns
                        // milliseconds into seconds for formatDateTime, and on a parse error logs
                        // it and leaves the raw value shown.
                        valueView.setText(DateViewUtils.formatDateTime(context, (DateTimeUtils.dateTimeFormat.parse(field.getCustomValue()).getTime()/1000)));
                    } catch (ParseException pe) {
                        Logger.logException(pe);
                    }
                }
            }


            views.add(view);
        }
    }

    /**
     * A detail row for a date field that shows the formatted date in the date_value color and
     * opens the date picker when clicked. An empty or unparsable value leaves the row as
     * createDetailView built it.
     */
    public final View createDateFieldView(Context context, final CustomField field, final int position, final FragmentManager fragmentManager, final FieldChangeListener changeListener) {
        View view = DateViewUtils.createDetailView(context, field.getName(), field.getCustomValue());
        final TextView valueView = view.findViewById(IdIds.field_value);
        if (!TextUtils.isEmpty(field.getCustomValue())) {
            try {
                valueView.setText(DateViewUtils.formatDateTime(context, (DateTimeUtils.dateTimeFormat.parse(field.getCustomValue()).getTime()/1000)));
                valueView.setTextColor(ContextCompat.getColor(context, ColorIds.date_value));
            } catch (ParseException pe) {
                Logger.logException(pe);
            }
        }

        // With a null fragmentManager, showDatePicker returns at once, so the click does nothing.
        view.setOnClickListener(view1 -> {
            showDatePicker(fragmentManager, field, valueView, context, changeListener, position, view1);
        });
        return view;
    }

    /**
     * Shows a date picker for the field's current value
     */

    public static void showDatePicker(FragmentManager fragmentManager, CustomField field, TextView valueView, Context context, FieldChangeListener changeListener, int position, View view) {
        if (fragmentManager == null ) return;
        try {
            final Calendar c = new GregorianCalendar();
            Date selectedDate;
            // An empty field starts the picker at the current time; otherwise the stored value is
            // parsed.
            if (TextUtils.isEmpty(field.getCustomValue())) {
                selectedDate = new Date(c.getTimeInMillis());
            } else {
                selectedDate = DateTimeUtils.dateTimeFormat.parse(field.getCustomValue());
            }
            // c keeps the previous time of day, which showTimePicker copies onto the newly picked
            // day.
            c.setTime(selectedDate);

            DatePickerFragment datePicker = new DatePickerFragment();
            // The picker takes its starting value in seconds.
            datePicker.setSelectedTime(selectedDate.getTime() / 1000);
            datePicker.setListener(new DatePickerFragment.DateSelectedListener() {
                @Override
                public void onDateSelected(long date) {
                    EmployeePresenter.showTimePicker(c, field, valueView, context, changeListener, position, fragmentManager, date);
                }
            });
            datePicker.show(fragmentManager, DatePickerFragment. TAG);
        } catch (ParseException e){
            Logger.logException(e);
        }

    }

    /**
     * Shows a time picker for the selected date, starting at the previous time of day
    */
    public static void showTimePicker(final Calendar c, final CustomField field, final TextView valueView, final Context context, final FieldChangeListener changeListener, final int position, FragmentManager fragmentManager, final long date) {
        // Takes the picked day and gives it c's hour, minute and second, so a field that held
        // 09:30:00 starts the time picker at 09:30:00 on the new day.
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(date);

        calendar.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, c.get(Calendar.SECOND));

        TimePickerFragment fragment = new TimePickerFragment(AppPrefs.getCurrentEmployee());
        // The time picker takes seconds, hence the division by 1000.
        fragment.setTimeSeconds(calendar.getTimeInMillis() / 1000);
        fragment.setTimeSetListener(new TimePickerFragment.TimeSetListener() {
            @Override
            public void onTimeChosen(long timeInMillis) {
                applyDate(field, valueView, context, changeListener, position, timeInMillis);
            }
        });
        fragment.show(fragmentManager, TimePickerFragment.TAG);
    }

    /**
     * Stores the picked date on the field and shows it
     */
    public static void applyDate(CustomField field,  TextView valueView, Context context, FieldChangeListener changeListener, int position, long time ) {
        // Stores the value in the dateTimeFormat text form, shows it through formatDateTime in
        // seconds, then notifies the listener, which must not be null here.
        java.util.Date date = new Date(time);
        field.setDate(DateTimeUtils.dateTimeFormat.format(date));
        valueView.setText(DateViewUtils.formatDateTime(context,(date.getTime() / 1000)));
        changeListener.onFieldChanged(position, field);
    }

    /**
     * Saves the settings object via StaffManager.saveEmployeeSettings on a new thread and relays
     * the outcome on the main thread.
     */
    public void submitJsonData(JSONObject object, final VoidCallback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                employeeManager.saveEmployeeSettings(object, new VoidCallback() {
                    @Override
                    public void onSuccess() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }

                    @Override
                    public void onError(final String message) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(message);
                            }
                        });
                    }
                });
            }
        }).start();
    }


    /**
     * Passes the details to StaffManager.updateEmployee on the caller's thread and posts the
     * returned employee or error to the main thread.
     */
    public void loadEmployee(EmployeeDetails details, final EmployeeCallback callback) {
        employeeManager.updateEmployee(details, new ResultCallback<Employee>() {
            @Override
            public void onResult(Employee employee) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onEmployeeLoaded(employee);
                    }
                });
            }

            @Override
            public void onError(String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(message);
                    }
                });
            }
        });
    }

    /**
     * Callback for a file imported into the application
     */
    public interface FileImportCallback {
        public void onImportComplete();

        public void onError(final String message);

    }

    /**
     * position is the index of the field's view in the list built by addCustomFieldViews.
     */
    public interface FieldChangeListener {
        public void onFieldChanged(int position, CustomField customField);
    }

    /**
     * Starts no thread of its own, so the annotation means callers must invoke it off the main
     * thread; the upload result is posted back to the main looper.
     */
    @WorkerThread
    public void importFile(File file, long employeeId, final FileImportCallback fileImportCallback) {
        fileImportManager.uploadAvatar2(file, employeeId, new FileManager.AvatarUploadListener() {
            @Override
            public void onAvatarUploadError(final String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        fileImportCallback.onError(message);
                    }
                });
            }

            @Override
            public void onAvatarUploaded() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        fileImportCallback.onImportComplete();
                    }
                });
            }
        });
    }

}
