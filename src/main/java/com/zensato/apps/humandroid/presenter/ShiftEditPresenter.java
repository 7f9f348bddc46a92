/*
 * Drives the shift edit screen. It fills a ShiftUpdateData with display text read from the local
 * database, sends create, update, repeat, publish, staffing and position changes through the
 * manager objects, and builds the grouped employee list used to assign staff. The load methods
 * read the database on a new background thread, while network calls go through the managers. Most
 * results reach the caller's listener through a Handler posted to the main looper. Saving an
 * existing shift is a chain: an optional task diff, then the update, then a repeat or series
 * update, then an optional publish. Each step starts only after the previous one succeeds, and
 * each writes the returned Shift back into the shared ShiftUpdateData so later steps read the
 * server's copy.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.deserialization.InnerObject;
import com.zensato.app.core.deserialization.ShiftEmployeeInnerObject;
import com.zensato.app.core.deserialization.shift.ShiftStaffStatus;
import com.zensato.app.core.interfaces.BaseActionListener;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.interfaces.VoidCallback;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.manager.CreateShiftManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.manager.TaskManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeeSettings;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.Task;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.ShiftUpdateData;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.AssignShiftAdapter;
import com.zensato.apps.humandroid.adapter.items.AssignShiftItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.ui.UiUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

public class ShiftEditPresenter {

    /**
     * Result of loadShiftUpdateData and advanceShiftUpdateSetup; exactly one callback is posted to
     * the main thread, and on success the loaded values are already written into the
     * ShiftUpdateData that was passed in.
     */
    public interface ShiftDataLoad {
        void onLoaded();
        void onError(String error);
    }

    /**
     * Receives the filled AssignShiftAdapter from loadAssignItems, or a fixed database error
     * message when the employee items cannot be read.
     */
    public interface AssignItemsLoadListener {
        void onItemsLoaded(AssignShiftAdapter adapter);
        void onLoadError(String error);
    }

    /**
     * Results of assignUnassign and addOrRemoveOnCall: onChangeSuccess and onFail both carry the
     * shift fetched again after the request, while onReFetchError means that second fetch failed.
     */
    public interface StaffChangeListener {
        void onChangeSuccess(Shift shift);
        void onFail(Shift shift, String error);
        void onReFetchError(String error);
    }

    /**
     * Receives the shift returned by changePosition, or the error text passed on from the create
     * manager.
     */
    public interface PositionChangeListener {
        void onPositionChanged(Shift shift);
        void onError(String error);
    }

    /**
     * Result of changeLinkTimesSetting, with the employee returned by the staff manager on
     * success.
     */
    public interface StaffSettingsListener {
        void onSettingsUpdated(Employee employee);
        void onError(String error);
    }

    /**
     * Used to resolve string resources and to build the placeholder EmployeeItem when an employee
     * is not in the local database.
     */
    private Context mContext;
    /**
     * Local database: the position, location, employee item, employee position and shift
     * repositories used here all come from it.
     */
    private DatabaseManager mPersistence;
    /**
     * Sends the shift create, update, repeat, publish, position and staffing requests; results
     * come back through listener callbacks.
     */
    private CreateShiftManager mCreateManager;
    /**
     * Used only to fetch a single shift again after publishing or changing staff, so listeners
     * receive the server's current version.
     */
    private ShiftsManager mShiftsManager;
    private TaskManager mTaskManager;
    private StaffManager mStaffManager;

    public ShiftEditPresenter(Context context,
                              DatabaseManager persistence,
                              CreateShiftManager createShiftManager,
                              ShiftsManager shiftsManager,
                              TaskManager taskManager,
                              StaffManager staffManager) {
        mContext = context;
        mPersistence = persistence;
        mCreateManager = createShiftManager;
        mShiftsManager = shiftsManager;
        mTaskManager = taskManager;
        mStaffManager = staffManager;
    }

    /**
     * Fills shiftUpdateData with the position, the location (only if not already set), the working
     * and on-call id lists and their summary texts, reading from the database on a new thread. On
     * success listener.onLoaded runs on the main thread after all values are set; on any
     * SQLException only listener.onError runs and the position and working text are not written.
     */
    public void loadShiftUpdateData(final ShiftUpdateData shiftUpdateData, final ShiftDataLoad listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Position shiftPosition = null;
                // Starts as an empty string so it has a value on every path; each branch below
                // overwrites it.
                String workingText = "";
                try {
                    Shift shift = shiftUpdateData.getShift();
                    shiftPosition = mPersistence.getPositionRepository().get(shift.getPosition());
                    // A location already on the data is kept, so the database read happens only
                    // when none was set.
                    if (shiftUpdateData.getLocation() == null) {
                        Location l = mPersistence.getLocationRepository().getById(shift.getRemoteLocationId());
                        shiftUpdateData.setLocation(mContext, l);
                    }
                    List<ShiftEmployeeInnerObject> l = shift.getShiftEmployees();
                    // Working text: one employee shows that employee's name, two or more show a
                    // count through the employees_working format, and none shows the none label;
                    // e.g. three assigned employees fill the format with 3.
                    if (l != null && l.size() > 0) {
                        ArrayList<Long> list = new ArrayList<>();
                        for (int i = 0; i < l.size(); i++) {
                            list.add(l.get(i).getId());
                        }
                        shiftUpdateData.setWorking(list);

                        if (l.size() == 1) {

                            EmployeeItem employee =
                                    mPersistence.getEmployeeItemRepository().getEmployeeItem(l.get(0).getId(), "large");
                            // An id with no stored item falls back to the no-info placeholder, so
                            // the name lookup below still has an employee to read.
                            if (employee == null) {
                                employee = EmployeeItem.getNoInfoItem(mContext);
                            }

                            workingText = employee.getEmployee()
                                    .getDisplayFirstLast();
                        } else {
                            workingText = String.format(mContext.getString(R.string.employees_working), l.size());
                        }
                    } else {
                        // Reset to an empty list, so a shift with no assigned employees clears any
                        // working ids set before.
                        shiftUpdateData.setWorking(new ArrayList<Long>());
                        workingText = mContext.getString(R.string.none_label);
                    }

                    // Runs inside the try so its SQLException takes the same error path as the
                    // lookups above.
                    setOnCallData(shiftUpdateData);
                } catch (final SQLException e) {
                    // The log call and the error callback both run on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                            listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                    // Returning here keeps onLoaded from also firing after onError.
                    return;
                }

                // This runs only when the try block finished without a lookup throwing.
                shiftUpdateData.setPosition(mContext, shiftPosition);
                shiftUpdateData.setWorkingText(workingText);

                // Posted to the main looper so the listener runs on the main thread rather than on
                // this worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoaded();
                    }
                });
            }
        }).start();
    }

    /**
     * Recomputes only the on-call ids and on-call text on a new thread, leaving position, location
     * and working data as they are.
     */
    public void advanceShiftUpdateSetup(final ShiftUpdateData shiftUpdateData, final ShiftDataLoad listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setOnCallData(shiftUpdateData);
                    // onLoaded is posted only if setOnCallData finished without a database error.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoaded();
                        }
                    });
                } catch (final SQLException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                            listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Same logic as the working-employee block above, applied to on-call employees: it stores
     * their ids, then builds the text from one name, a count through employees_oncall, or the none
     * label. Both callers run it on a worker thread because it may read the database.
     */
    private void setOnCallData(ShiftUpdateData shiftUpdateData) throws SQLException {
        String onCallText;
        List<InnerObject> onCall = shiftUpdateData.getShift().getOnCallEmployees();
        if (onCall != null && onCall.size() > 0) {
            ArrayList<Long> list = new ArrayList<>();
            for (int i = 0; i < onCall.size(); i++) {
                list.add(onCall.get(i).getId());
            }
            shiftUpdateData.setOnCall(list);
            // Only a single on-call employee needs a database read; for two or more, the count is
            // enough.
            if (onCall.size() == 1) {

                EmployeeItem employee =
                        mPersistence.getEmployeeItemRepository().getEmployeeItem(onCall.get(0).getId(), "large");
                if (employee == null) {
                    employee = EmployeeItem.getNoInfoItem(mContext);
                }

                onCallText = employee.getEmployee()
                        .getDisplayFirstLast();
            } else {
                onCallText = String.format(mContext.getString(R.string.employees_oncall), onCall.size());
            }
        } else {
            onCallText = mContext.getString(R.string.none_label);
        }

        shiftUpdateData.setOnCallText(onCallText);
    }

    /**
     * For a new shift (isExistingShift false) it sends one create request and returns the created
     * shift. For an existing shift it first sends any task changes, then hands off to updateShift,
     * which chains the repeat or series update and the publish step. Each network step starts only
     * after the previous one succeeds, and the first failure goes to listener.onError and ends the
     * chain.
     */
    public void modifyShift(final ShiftUpdateData shiftUpdateData, final boolean isExistingShift , final ShiftsPresenter.ShiftCreateUpdateListener listener) {
        final Shift shift = shiftUpdateData.getShift();
        if (!isExistingShift) {
            mCreateManager.createShift(shiftUpdateData.getStartDate(),
                    shiftUpdateData.getEndDate(),
                    shiftUpdateData.getPositionId(),
                    shiftUpdateData.getTitle(),
                    shiftUpdateData.getLocationId(),
                    shiftUpdateData.getNote(),
                    new BaseObjectLoadListener<Shift>() {
                @Override
                public void onEntityLoaded(final Shift entity) {
                    // The created shift gets setDeserializedValues before the listener sees it.
                    entity.setDeserializedValues();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onShiftSuccess(entity);
                        }
                    });
                }

                @Override
                public void onError(final String err) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(err);
                        }
                    });
                }
            });

        } else {
            //Shift tasks are only sent when the task assignment has changed

            AdminBusinessResponse businessResponse = PrefHelper.getBusinessPrefs();
            // Task changes are sent only when the business preferences are loaded and have shift
            // tasks enabled; otherwise the task selection is not sent and the update goes straight
            // ahead.
            if (businessResponse != null && businessResponse.getShiftTasksEnabled()) {
                List<Long> oldTaskIds = shiftUpdateData.getShift().getTaskIds();
                List<Long> shiftTaskIds = shiftUpdateData.getSelectedTasks();
                // Set differences. For example, old tasks [1, 2, 3] and selected [2, 4] give
                // removeTasks [1, 3] and addTasks [4]. Both source lists must be non-null, because
                // copying a null list into an ArrayList throws.
                List<Long> removeTasks = new ArrayList<>(oldTaskIds);
                removeTasks.removeAll(shiftTaskIds);
                List<Long> addTasks = new ArrayList<>(shiftTaskIds);
                addTasks.removeAll(oldTaskIds);
                // The task request is skipped when both diffs are empty, e.g. the same tasks
                // selected in a different order.
                if (addTasks.size() > 0 || removeTasks.size() > 0) {
                    mTaskManager.updateShiftTasks(shift.getId(), addTasks,
                            removeTasks, new VoidCallback() {
                                @Override
                                public void onSuccess() {
                                    // The shift update starts only after the task change succeeds,
                                    // so a failed task change means no update request is sent.
                                    updateShift(shiftUpdateData, listener);
                                }

                                @Override
                                public void onError(final String err) {
                                    listener.onError(err);
                                }
                            });
                } else {
                    updateShift(shiftUpdateData, listener);
                }
            } else {
                updateShift(shiftUpdateData, listener);
            }
        }
    }

    /**
     * Sends the edited fields, then stores the returned shift back into shiftUpdateData so the
     * following steps use the server's copy. After that, exactly one follow-up runs: setRepeating
     * when a repeat is set (repeat value other than -1), otherwise sendWhichToUpdate when
     * updateWhich is not 0, otherwise nothing. Each of the three paths then continues into
     * publishShift.
     */
    private void updateShift(final ShiftUpdateData shiftUpdateData, final ShiftsPresenter.ShiftCreateUpdateListener listener) {
        mCreateManager.updateShift(shiftUpdateData, new BaseObjectLoadListener<Shift>() {
            @Override
            public void onEntityLoaded(final Shift entity) {
                entity.setDeserializedValues();
                shiftUpdateData.setShift(entity);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // This block runs on the main thread, so the follow-up request starts from
                        // there. Repeat takes priority: when a repeat is set, updateWhich is not
                        // sent at all.
                        if (shiftUpdateData.getRepeatData().getRepeat() != -1) {
                            mCreateManager.setRepeating(shiftUpdateData,
                                    new BaseObjectLoadListener<Shift>() {
                                        @Override
                                        public void onEntityLoaded(final Shift entity) {
                                            // Raises both refresh flags in preferences; they are
                                            // set only after a repeat or series update, not after
                                            // a plain single-shift update.
                                            PrefHelper.setShouldRefreshShifts(true);
                                            PrefHelper.putBoolean("flag:refresh_full_shift_data", true);
                                            entity.setDeserializedValues();
                                            shiftUpdateData.setShift(entity);

                                            publishShift(shiftUpdateData, listener);
                                        }

                                        @Override
                                        public void onError(final String err) {
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    listener.onError(err);
                                                }
                                            });
                                        }
                                    });
                        } else if (shiftUpdateData.getUpdateWhich() != 0) {
                            // updateWhich comes from getUpdateValue: 1 for all future shifts, 2
                            // for the whole series; 0 (only this one) needs no extra request.
                            mCreateManager.sendWhichToUpdate(shiftUpdateData,
                                    new BaseObjectLoadListener<Shift>() {
                                        @Override
                                        public void onEntityLoaded(final Shift entity) {
                                            PrefHelper.setShouldRefreshShifts(true);
                                            PrefHelper.putBoolean("flag:refresh_full_shift_data", true);
                                            entity.setDeserializedValues();
                                            shiftUpdateData.setShift(entity);

                                            publishShift(shiftUpdateData, listener);
                                        }

                                        @Override
                                        public void onError(final String err) {
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    listener.onError(err);
                                                }
                                            });
                                        }
                                    });

                        } else {
                            publishShift(shiftUpdateData, listener);
                        }
                    }
                });


            }

            @Override
            public void onError(final String err) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(err);
                    }
                });
            }
        });
    }

    /**
     * Ends the save chain. With publish option -1 nothing is sent, and the listener gets the shift
     * already held in shiftUpdateData. Otherwise this shift's id is published with the chosen
     * option and the resend-acknowledge flag. The shift is then fetched again, saved to the local
     * database and passed to onShiftSuccess.
     */
    private void publishShift(final ShiftUpdateData shiftUpdateData,
                              final ShiftsPresenter.ShiftCreateUpdateListener listener) {

        if (shiftUpdateData.getPublishOption() != -1) {
            List<Long> list = new ArrayList<>();
            // publishShifts takes a list of ids; here the list holds just this shift's id.
            list.add(shiftUpdateData.getShift().getId());
            mCreateManager.publishShifts(list,
                    shiftUpdateData.getPublishOption(),
                    shiftUpdateData.getResendAcknowledge(),
                    null,
                    new BaseActionListener() {

                        @Override
                        public void onActionSuccess() {

                            // Fetched again after publishing, so the listener and the local
                            // database get the server's version rather than the copy held from
                            // before the publish.
                            mShiftsManager.getOneShift(shiftUpdateData.getShift().getId(),
                                    new BaseObjectLoadListener<Shift>() {
                                        @Override
                                        public void onEntityLoaded(final Shift shift) {
                                            PrefHelper.setShouldRefreshShifts(true);
                                            shift.setDeserializedValues();

                                            // A failed local save is only logged; the listener
                                            // still receives onShiftSuccess with the fetched
                                            // shift.
                                            try {
                                                mPersistence.getShiftRepository().saveShift(mPersistence, shift);
                                            } catch (SQLException e) {
                                                e.printStackTrace();
                                                Dump.error("Database corrupt. Cannot store values: " + e.getMessage());
                                            }

                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    listener.onShiftSuccess(shift);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(final String err) {
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    listener.onError(err);
                                                }
                                            });
                                        }
                                    });
                        }

                        @Override
                        public void onError(final String err) {

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(err);
                                }
                            });
                        }
                    });
        } else { //publish option has been set to -1
            // Still posted to the main looper, so the listener runs on the main thread on this
            // path too.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onShiftSuccess(shiftUpdateData.getShift());
                }
            });
        }
    }

    /**
     * Sends only a time change through updateShiftTime. Unlike modifyShift, there is no task diff,
     * repeat, series or publish step, and the result is not written back into shiftUpdateData.
     */
    public void modifyShiftTime(ShiftUpdateData shiftUpdateData, final ShiftsPresenter.ShiftCreateUpdateListener listener) {
        mCreateManager.updateShiftTime(shiftUpdateData, new BaseObjectLoadListener<Shift>() {
            @Override
            public void onEntityLoaded(final Shift entity) {
                entity.setDeserializedValues();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShiftSuccess(entity);
                    }
                });
            }

            @Override
            public void onError(final String err) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(err);
                    }
                });
            }
        });
    }

    /**
     * Changes only the position of an existing shift, by id; the returned shift goes to
     * onPositionChanged, and the shift passed in is not modified here.
     */
    public void changePosition(final Shift shift, final Position position, final PositionChangeListener listener) {
        mCreateManager.changeShiftPosition(shift.getId(), position.getId(), new BaseObjectLoadListener<Shift>() {
            @Override
            public void onEntityLoaded(final Shift entity) {
                entity.setDeserializedValues();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPositionChanged(entity);
                    }
                });
            }

            @Override
            public void onError(final String err) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(err);
                    }
                });
            }
        });
    }

    /**
     * Runs the repeat request on its own, without the update and publish steps; the returned shift
     * replaces the one in updateData and is also passed to the listener.
     */
    public void repeatShift(final ShiftUpdateData updateData, final ShiftsPresenter.ShiftCreateUpdateListener listener) {
        mCreateManager.setRepeating(updateData, new BaseObjectLoadListener<Shift>() {
            @Override
            public void onEntityLoaded(final Shift entity) {
                entity.setDeserializedValues();
                updateData.setShift(entity);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShiftSuccess(entity);
                    }
                });
            }

            @Override
            public void onError(final String err) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(err);
                    }
                });
            }
        });
    }

    /**
     * Publish options in display order. Each value maps to a label in generatePublishOptionText,
     * and -1 means no publish request at all (see publishShift). A new list is built on each call.
     */
    public List<Integer> getOptionList() {
        List<Integer> list = new ArrayList<>();
        list.add(-1);
        list.add(0);
        list.add(1);
        list.add(2);
        return list;
    }

    /**
     * Builds the grouped list for assigning staff on a new thread. It makes one RecyclerItem group
     * per status, keyed in a TreeMap so the groups stay in ascending status order. Each eligible
     * employee is then placed into the group of its item status, sorted by name within the group.
     * Employees with no stored EmployeeItem, and items whose status has no group, are left out.
     * The filled adapter is posted to onItemsLoaded; a database error posts onLoadError instead.
     */
    public void loadAssignItems(final Shift shift, final int openMode, final AssignItemsLoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The shift must carry staff status data: status and its eligible list are used
                // without a null check, outside the try.
                final ShiftStaffStatus status = shift.getStaffStatus();
                final AssignShiftAdapter adapter = new AssignShiftAdapter();
                List<Integer> statuses = ShiftStaffStatus.getStatuses();
                TreeMap<Integer, RecyclerItem> recyclerItemMap = new TreeMap<>();

                for (int j = 0; j < statuses.size(); j++) {
                    RecyclerItem item = new RecyclerItem();
                    recyclerItemMap.put(statuses.get(j), item);
                }
                // The adapter receives the group map before it is filled; the RecyclerItem objects
                // in recyclerItemMap are the ones filled in below.
                adapter.setRecyclerItems(recyclerItemMap, null);

                try {
                    List<EmployeeItem> items = mPersistence.getEmployeeItemRepository().findBySizeOrDefault("large");
                    // Indexes the stored items by employee id, so each eligible employee is
                    // matched with one map lookup instead of a search through the list.
                    HashMap<Long, EmployeeItem> stored = new HashMap<>();
                    for (int i = 0; i < items.size(); i++) {
                        stored.put(items.get(i).getEmployee().getId(), items.get(i));
                    }
                    List<InnerObject> onCall = shift.getOnCallEmployees();
                    ArrayList<Long> onCallIds = new ArrayList<>();
                    for (int i = 0; onCall != null && i < onCall.size(); i++) {
                        onCallIds.add(onCall.get(i).getId());
                    }
                    List<ShiftStaffStatus.InnerEmployee> eligible = status.getEligibleForShift();
                    for (int i = 0; i < eligible.size(); i++) {

                        //In shift swap mode, employees already scheduled on the shift are hidden
                        if (!(openMode == 2
                                && eligible.get(i).getStatus() == 1)) {
                            ShiftStaffStatus.InnerEmployee emp = eligible.get(i);
                            // Employees without a stored item are skipped, so the list shows only
                            // employees found in the local database.
                            EmployeeItem item = stored.get(emp.getEmployeeId());
                            if (item != null) {
                                UiUtils.setEmployeePositionColor(item,
                                        mPersistence.getEmployeePositionRepository(),
                                        mPersistence.getPositionRepository());
                                // The conflict messages come as a set, so duplicates are already
                                // removed before they are passed on as an array.
                                HashSet<String> set = emp.getConflictMessages();
                                AssignShiftItem assignItem = new AssignShiftItem(item,
                                        emp.getStatus(),
                                        openMode,
                                        set.toArray(new String[set.size()]));

                                // Groups exist only for the values from
                                // ShiftStaffStatus.getStatuses(); an item whose status is not
                                // among them is dropped.
                                RecyclerItem recyclerItem = recyclerItemMap.get(assignItem.getItemStatus());
                                if (recyclerItem != null) {
                                    adapter.addTitle(mContext, recyclerItem, -1, assignItem.getItemStatus());

                                    int insertIndex = -1;
                                    // Insertion sort by display name, ignoring case: the new item
                                    // goes before the first existing item whose name is equal or
                                    // later. For example, with Adams and Carter at 1 and 2, Baker
                                    // stops at x = 2 and is inserted there, while Davis finds no
                                    // such item and is appended.
                                    for (int x = 1; x < recyclerItem.getItemCount(); x++) {
                                        if (recyclerItem.getItem(x) instanceof AssignShiftItem
                                                && ((AssignShiftItem) recyclerItem.getItem(x)).getEmployeeItem().getEmployee().getDisplayFirstLast()
                                                .compareToIgnoreCase(assignItem.getEmployeeItem().getEmployee().getDisplayFirstLast()) >= 0) {
                                            insertIndex = x; //+1 item to ignore the title
                                            break;
                                        }
                                    }

                                    //Keep the items sorted by name
                                    if (insertIndex != -1) {
                                        recyclerItem.addItemAtPosition(insertIndex, assignItem);
                                    } else {
                                        recyclerItem.addItem(assignItem);
                                    }
                                }
                            }
                        }
                    }
                } catch (SQLException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadError("Database corrupt. Cannot read values");
                        }
                    });
                    return;
                }

                // Reached only if the loop finished without a database error; the early return
                // above keeps both callbacks from firing.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onItemsLoaded(adapter);
                    }
                });
            }
        }).start();
    }

    /**
     * Maps a staff status code from 1 to 14 to its group title string resource id. Any other code
     * returns 0, which is not a valid Android resource id, so callers must check for it before
     * resolving a string.
     */
    public static int getStatusTitle(int status) {
        int titleId = 0;
        switch (status) {
            case 1:
                titleId = R.string.scheduled;
                break;
            case 2:
                titleId = R.string.on_call_status;
                break;
            case 3:
                titleId = R.string.available;
                break;
            case 4:
                titleId = R.string.unavailable;
                break;
            case 5:
                titleId = R.string.min_time;
                break;
            case 6:
                titleId = R.string.overlap;
                break;
            case 7:
                titleId = R.string.daily_overtime;
                break;
            case 8:
                titleId = R.string.weekly_overtime;
                break;
            case 9:
                titleId = R.string.monthly_overtime;
                break;
            case 10:
                titleId = R.string.max_days_row;
                break;
            case 11:
                titleId = R.string.same_day;
                break;
            case 12:
                titleId = R.string.vacation;
                break;
            case 13:
                titleId = R.string.pending_leave_requests;
                break;
            case 14:
                titleId = R.string.multiple_conflicts;
                break;
            default:
                break;
        }

        return titleId;
    }

    /**
     * Sends the employee ids to assign (add) and unassign (remove) for the shift, then fetches the
     * shift again whether the request succeeded or failed, so both outcomes carry the server's
     * current staffing. Success goes to onChangeSuccess, failure to onFail, and a failed second
     * fetch on either path goes to onReFetchError.
     */
    public void assignUnassign(final Shift shift, List<Long> add, List<Long> remove, final StaffChangeListener listener) {
        mCreateManager.assignUnassignEmployees(shift.getId(), add, remove, new BaseActionListener() {
            @Override
            public void onActionSuccess() {

                mShiftsManager.getOneShift(shift.getId(), new BaseObjectLoadListener<Shift>() {
                    @Override
                    public void onEntityLoaded(final Shift entity) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onChangeSuccess(entity);
                            }
                        });

                    }

                    @Override
                    public void onError(final String err) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onReFetchError(err);
                            }
                        });
                    }
                });
            }

            // The server's error text is not passed on; the listener gets the fetched shift with
            // the localized assign_error message instead.
            @Override
            public void onError(String error) {

                mShiftsManager.getOneShift(shift.getId(), new BaseObjectLoadListener<Shift>() {
                    @Override
                    public void onEntityLoaded(final Shift entity) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFail(entity, mContext.getString(R.string.assign_error));
                            }
                        });
                    }

                    @Override
                    public void onError(final String err) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onReFetchError(err);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Same request, fetch and callback pattern as assignUnassign, but for the on-call list and
     * with on_call_error as the failure text.
     */
    public void addOrRemoveOnCall(final Shift shift, List<Long> add, List<Long> remove, final StaffChangeListener listener) {
        mCreateManager.addRemoveOnCallEmployees(shift.getId(), add, remove, new BaseActionListener() {
            @Override
            public void onActionSuccess() {

                mShiftsManager.getOneShift(shift.getId(), new BaseObjectLoadListener<Shift>() {
                    @Override
                    public void onEntityLoaded(final Shift entity) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onChangeSuccess(entity);
                            }
                        });

                    }

                    @Override
                    public void onError(final String err) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onReFetchError(err);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(String error) {

                mShiftsManager.getOneShift(shift.getId(), new BaseObjectLoadListener<Shift>() {
                    @Override
                    public void onEntityLoaded(final Shift entity) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFail(entity, mContext.getString(R.string.on_call_error));
                            }
                        });
                    }

                    @Override
                    public void onError(final String err) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onReFetchError(err);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Loads the task list through the task manager and relays the list or the error to the
     * listener on the main thread; nothing is cached here.
     */
    public void fetchAllTasks(final BaseListLoadListener<Task> listener) {
        mTaskManager.fetchTasks(new ListCallback<Task>() {
            @Override
            public void onLoaded(final List<Task> entities) {

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onListLoaded(entities);
                    }
                });
            }

            @Override
            public void onError(final String err) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(err);
                    }
                });
            }
        });
    }

    /**
     * Turns a value from getOptionList into its label; a value outside -1 to 2 gives an empty
     * string rather than an error.
     */
    public String generatePublishOptionText(long option) {
        if (option == -1) {
            return mContext.getString(R.string.do_not_publish);
        } else if (option == 0) {
            return mContext.getString(R.string.do_not_notify);
        } else if (option == 1) {
            return mContext.getString(R.string.notify_employees);
        } else if (option == 2) {
            return mContext.getString(R.string.notify_all);
        }
        return "";
    }

    /**
     * Turns the chosen localized label back into the updateWhich code read by updateShift: 0 for
     * only this one, 1 for all future shifts, 2 for all shifts in the series. Matching is exact
     * against the current locale's strings, so any other text, such as a label with different
     * case, falls back to 0 and sends no series update. type must be non-null.
     */
    public int getUpdateValue(String type) {
        if (type.equals(mContext.getString(R.string.only_this_one))) {
            return 0;
        } else if (type.equals(mContext.getString(R.string.all_future_shifts))) {
            return 1;
        } else if (type.equals(mContext.getString(R.string.all_shifts_in_series))) {
            return 2;
        }
        return 0;
    }

    /**
     * Sets the linked shift time flag on the employee's settings and sends the whole settings
     * object through updateEmployeeSettings2. The settings object on the passed employee is
     * changed in place before the request, so it holds the new flag whichever callback runs.
     */
    public void changeLinkTimesSetting(Employee employee, boolean linked, final StaffSettingsListener listener) {
        if (employee != null && employee.getEmployeeSettings() != null) {
            EmployeeSettings settings = employee.getEmployeeSettings();
            settings.setLinkedShiftTime(linked);
            mStaffManager.updateEmployeeSettings2(employee.getId(),
                    settings, new ResultCallback<Employee>() {
                        @Override
                        public void onResult(final Employee entity) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSettingsUpdated(entity);
                                }
                            });
                        }

                        @Override
                        public void onError(final String err) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(err);
                                }
                            });
                        }
                    });
        } else {
            // Without an employee or its settings, no request is made and the error is delivered
            // directly on the caller's thread rather than posted.
            listener.onError(mContext.getString(R.string.data_load_error));
        }
    }
}
