/*
 * Coordinates the screens that view and edit shifts by reading shift, position, location and staff
 * data from the local database on background threads and by sending changes through the injected
 * shift, task, staff and integration managers. Most results reach the caller's callbacks through a
 * Handler on the main looper. The main save path is saveShift, then an optional task-diff update,
 * then prepareShift, which sends the shift update and any repeat or series change, and then
 * saveShiftChanges, which publishes a quantity, refetches the shift and stores it locally. All
 * methods share the collaborators stored by the constructor. The class also builds a sectioned
 * adapter of eligible staff grouped by staff status, and maps status codes to and from string
 * resources.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.deserialization.InnerObject;
import com.zensato.app.core.deserialization.ShiftEmployeeInnerObject;
import com.zensato.app.core.deserialization.shift.ShiftStaffStatus;
import com.zensato.app.core.extensions.EmployeeItemExtensionsKt;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.interfaces.api.ApiValueListener;
import com.zensato.app.core.manager.IntegrationChecker;
import com.zensato.app.core.manager.IntegrationListener;
import com.zensato.app.core.manager.ShiftManager2;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.manager.TaskManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeeSettings;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftEmployee;
import com.zensato.app.core.model.Task;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.ShiftDraft;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.adapter.SectionedGroupAdapter;
import com.zensato.apps.humandroid.adapter.items.EmployeeRowItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.selvavik.apps.common.content.AppError;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

/**
 * Presenter for shift operations.
 */
public class ShiftPresenter {

    /**
     * Local store read for positions, locations, employee items and shift employees, and written
     * by saveShiftChanges; reads that can throw SQLException run on a new thread in the methods
     * here.
     */
    public DatabaseManager database;
    /**
     * Task source: fetches the task list for loadTasks and sends added and removed task ids when
     * an edited shift's tasks change.
     */
    public TaskManager dataRepository;
    /**
     * Used only by updateLinkedShiftTime to send changed employee settings.
     */
    public StaffManager employeeManager;
    /**
     * Sends shift changes to the server: create, update, repeat, series, publish, employee and
     * on-call assignment, and position changes. Each result comes back through a callback.
     */
    public ShiftManager2 shiftManager;
    /**
     * Refetches a single shift by id after a publish or assignment change, so the caller gets the
     * state held by the server.
     */
    public ShiftSyncManager shiftRepository;
    /**
     * Asked by confirmShiftEmployees whether the shift's employees may be confirmed. It answers
     * proceed, forbidden or error.
     */
    public IntegrationChecker syncManager;

    /**
     * Source of every user-facing string here and passed to the draft when its location or
     * position is set.
     */
    public Context context;

    /**
     * Its shift group is told to refresh after a repeat, series or quantity change succeeds,
     * before the returned shift is applied to the draft.
     */
    public ChangeMediator changeMediator;

    /**
     * Stores each collaborator as given. Nothing is checked or started here, so each method relies
     * on the fields it uses being non-null.
     */
    public ShiftPresenter(Context context, DatabaseManager database, ShiftManager2 shiftManager,
            ShiftSyncManager shiftRepository, TaskManager dataRepository,
            StaffManager employeeManager, IntegrationChecker syncManager,
            ChangeMediator changeMediator) {

        this.context = context;
        this.database = database;
        this.shiftManager = shiftManager;
        this.shiftRepository = shiftRepository;
        this.dataRepository = dataRepository;
        this.employeeManager = employeeManager;
        this.syncManager = syncManager;
        this.changeMediator = changeMediator;
    }

    /**
     * Runs assignOnCallEmployees on a new thread because it can read the employee-item table, then
     * reports on the main thread. Only SQLException is turned into onError. The draft's group ids
     * and on-call label are already updated when onSuccess runs.
     */
    public void loadShiftInBackground(final ShiftDraft draft, final VoidCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    assignOnCallEmployees(draft);
                    // Posting to the main looper lets the caller touch views inside onSuccess.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                } catch (SQLException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logError("Database corrupt. Cannot read values: " + e.getMessage());
                            callback.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Fills a draft for display on a new thread. It loads the position, loads the location only
     * when the draft has none, and stores the assigned employee ids and a summary label. It also
     * runs assignOnCallEmployees for the on-call side. Position and label are applied only after
     * every read succeeds. A failure can still leave the location and user ids already set.
     */
    public void loadShiftDetails(final ShiftDraft draft, final VoidCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Held in locals so that a failed read leaves the draft's current position and
                // label untouched.
                Position position = null;
                String label = "";
                try {
                    Shift shift = draft.getShift();
                    position = database.getPositionRepository().get(
                            shift.getPosition());
                    // A location already on the draft, for example one the user picked, is kept
                    // instead of being replaced by the shift's stored location.
                    if (draft.getLocation() == null) {
                        Location location = database.getLocationRepository().getById(shift.getRemoteLocationId());
                        draft.setLocation(context, location);
                    }

                    List<ShiftEmployeeInnerObject> list = shift.getShiftEmployees();
                    // The ids keep the order of the shift's employee list. Null and empty lists
                    // are both treated as "no employees".
                    if (list != null && list.size() > 0) {
                        ArrayList<Long> ids = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            ids.add(list.get(i).getId());
                        }
                        draft.setUserIds(ids);
                        // One employee gives that employee's first-last display name. Three
                        // employees give the count format filled with 3.
                        if (list.size() == 1) {
                            EmployeeItem item = database.getEmployeeItemRepository().findFirstByEmployeeAndSize(
                                    list.get(0).getId(), "profile");
                            // When no "profile" item is stored for the employee, the no-info item
                            // supplies the name, so the label is never built from null.
                            if (item == null) item = EmployeeItem.getNoInfoItem(context);
                            label = item.getEmployee().getDisplayFirstLast();
                        } else {
                            label = String.format(context.getString(ResourceIds2.shiftEmployeesCountFormat), list.size());
                        }
                    } else {
                        // An empty list replaces any earlier ids, so a draft reused for a shift
                        // without employees does not keep stale ids.
                        draft.setUserIds(new ArrayList<Long>());
                        label = context.getString(ResourceIds2.noEmployeesAssigned);
                    }
                    // Runs in the same pass and inside the same try, so a failure here also stops
                    // position and label from being applied.
                    assignOnCallEmployees(draft);
                } catch (SQLException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logError("Database corrupt. Cannot read values: " + e.getMessage());
                            callback.onError("Database corrupt. Cannot read values");
                        }
                    });
                    // Returning here skips setPosition, setLabel and onSuccess, so the caller
                    // receives only onError.
                    return;
                }

                // Position can still be null here if the repository found no match. The draft
                // receives it as is.
                draft.setPosition(context, position);
                draft.setLabel(label);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        }).start();
    }

    /**
     * Applies to the on-call list the same rule loadShiftDetails applies to assigned employees:
     * ids go to setGroupIds and a label goes to setExternalId. It can read the database, so
     * callers run it off the main thread and handle the SQLException it throws.
     */
    public final void assignOnCallEmployees(ShiftDraft draft) throws SQLException {
        String label;
        // When this list is null or empty, only the label is written and the draft's group ids are
        // left as they were.
        List<InnerObject> onCallEmployees = draft.getShift().getOnCallEmployees();
        if (onCallEmployees != null && onCallEmployees.size() > 0) {

            ArrayList<Long> ids = new ArrayList<>();
            for (int i = 0; i < onCallEmployees.size(); i++) {
                ids.add(onCallEmployees.get(i).getId());
            }
            // Ids are stored before the label is built, so a failed name lookup below still leaves
            // the new ids on the draft.
            draft.setGroupIds(ids);

            // One on-call employee gives that employee's name or the no-info fallback. Two give
            // the on-call count format filled with 2.
            if (onCallEmployees.size() == 1) {
                EmployeeItem item = database.getEmployeeItemRepository().findFirstByEmployeeAndSize(
                        onCallEmployees.get(0).getId(), "profile");
                if (item == null) {
                    item = EmployeeItem.getNoInfoItem(context);
                }
                label = item.getEmployee().getDisplayFirstLast();
            } else {
                label = String.format(context.getString(ResourceIds2.onCallEmployeesCountFormat),
                        onCallEmployees.size());
            }
        } else {
            label = context.getString(ResourceIds2.noEmployeesAssigned);
        }
        // The on-call label is carried in the draft's external id field and read back from there.
        draft.setExternalId(label);
    }

    /**
     * Sends the draft through updateShift2 and applies the result to the draft. It then picks one
     * follow-up on the main thread: a repeat update when the default settings id is not -1,
     * otherwise a series update when the repeat mode is not 0, otherwise none. Every successful
     * path ends in saveShiftChanges, so a quantity publish always comes after the shift and repeat
     * changes.
     */
    public final void prepareShift(final ShiftDraft draft, final ShiftPresenter2.ShiftCallback callback) {
        shiftManager.updateShift2(draft, new ResultCallback<Shift>() {
            @Override
            public void onResult(final Shift shift) {
                // Each shift received from a manager has setDeserializedValues called before it is
                // applied to the draft or handed on.
                shift.setDeserializedValues();
                draft.applyShift(shift);
                // Apply repeat settings before saving the remaining changes
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // getDefaultSettings must be non-null here. An id of -1 skips the repeat
                        // update, and any other id, for example 3, sends updateShiftRepeat with
                        // the whole draft.
                        int repeatFrequency = draft.getDefaultSettings().getId();
                        if (repeatFrequency != -1) {
                            shiftManager.updateShiftRepeat(draft, new ResultCallback<Shift>() {
                                @Override
                                public void onResult(Shift shift) {
                                    // Refreshes the shift group before the returned shift is
                                    // applied, and then the quantity step runs with the updated
                                    // draft.
                                    changeMediator.getShiftGroup().refreshShift();
                                    shift.setDeserializedValues();
                                    draft.applyShift(shift);
                                    saveShiftChanges(draft, callback);
                                }

                                @Override
                                public void onError(final String errorDetails) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onError(errorDetails);
                                        }
                                    });
                                }
                            });
                        }
                        else if (draft.getRepeatMode() != 0) {
                            // Reached only when there is no repeat settings id, so repeat settings
                            // take precedence over a repeat mode.
                            shiftManager.updateSeries(draft, new ResultCallback<Shift>() {
                                @Override
                                public void onResult(Shift shift) {
                                    changeMediator.getShiftGroup().refreshShift();
                                    shift.setDeserializedValues();
                                    draft.applyShift(shift);
                                    saveShiftChanges(draft, callback);
                                }

                                @Override
                                public void onError(final String errorDetails) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onError(errorDetails);
                                        }
                                    });
                                }
                            });
                        } else {
                            // With no repeat or series change, the draft already holds the shift
                            // returned by updateShift2.
                            saveShiftChanges(draft, callback);
                        }
                    }
                });
            }

            @Override
            public void onError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Publishes a changed quantity for the draft's shift, or returns the draft's shift unchanged
     * when there is nothing to publish. After a publish, the shift is refetched from the server,
     * stored locally and applied to the draft before onShiftLoaded.
     */
    public final void saveShiftChanges(final ShiftDraft draft, final ShiftPresenter2.ShiftCallback callback) {
        // -1 marks "no quantity to publish" and takes the else branch straight to onShiftLoaded.
        long quantity = draft.getQuantity();
        if (quantity != -1) {
            // publishShifts takes a list of ids, so this single shift is wrapped in a one-element
            // list.
            List<Long> ids = new ArrayList<>();
            ids.add(draft.getShift().getId());
            // Sends the quantity, the draft's enabled flag and null as the fourth argument. A
            // failure here reports the publish error without a refetch.
            shiftManager.publishShifts(ids, draft.getQuantity(), draft.isEnabled(), null, new com.zensato.app.core.interfaces.VoidCallback() {
                @Override
                public void onSuccess() {
                    // Reload the shift once the quantity is published
                    shiftRepository.fetchShift(draft.getShift().getId(), new ResultCallback<Shift>() {
                        @Override
                        public void onResult(final Shift shift) {
                            changeMediator.getShiftGroup().refreshShift();
                            shift.setDeserializedValues();
                            try {
                                // A failed local save is only logged. The fetched shift is still
                                // applied to the draft and delivered, so the screen shows the
                                // server state even when the cache was not updated.
                                database.getShiftRepository().saveShift(database, shift);
                            } catch (SQLException e) {
                                Logger.logException(e);
                                Logger.logError("Database corrupt. Cannot store values: " + e.getMessage());
                            }
                            draft.applyShift(shift);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onShiftLoaded(shift);
                                }
                            });
                        }

                        @Override
                        public void onError(final String error) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(error);
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(final String error) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(error);
                        }
                    });
                }
            });
        } else {
            // Also the final step when prepareShift made no quantity change. The shift delivered
            // is whatever prepareShift last applied to the draft.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onShiftLoaded(draft.getShift());
                }
            });
        }
    }

    /**
     * Sends the draft's time change through updateShiftTimes2 and hands back the returned shift.
     * Unlike prepareShift, it neither applies that shift to the draft nor stores it locally.
     */
    public void fetchShift(final ShiftDraft draft, final ShiftPresenter2.ShiftCallback callback) {
        shiftManager.updateShiftTimes2(draft, new ResultCallback<Shift>() {
            @Override
            public void onResult(final Shift shift) {
                // Deserialized on the manager's callback thread before it is posted to the main
                // thread.
                shift.setDeserializedValues();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onShiftLoaded(shift);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Creates a new shift from the draft's dates, position, title, location and notes, or saves an
     * edit of an existing one. Only the edit path sends task changes and runs prepareShift. The
     * create path sends none of the draft's tasks, repeat settings or quantity.
     */
    public void saveShift(final ShiftDraft draft, boolean editing, final ShiftPresenter2.ShiftCallback callback) {
        // Used only in the edit branch for the shift id. The create callback's own shift parameter
        // hides this variable.
        Shift shift = draft.getShift();
        if (!editing) {
            shiftManager.createShift3(draft.getStartDate(), draft.getEndDate(), draft.getPositionId(),
                    draft.getTitle(), draft.getLocationId(), draft.getNotes(), new ResultCallback<Shift>() {
                @Override
                public void onResult(final Shift shift) {
                    shift.setDeserializedValues();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onShiftLoaded(shift);
                        }
                    });
                }

                @Override
                public void onError(final String error) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(error);
                        }
                    });
                }
            });
        } else {
            // Missing business prefs are treated the same as tasks being turned off: the edit goes
            // straight to prepareShift.
            AdminBusinessResponse businessSettings = AppPrefs.getBusinessPrefs();
            if (businessSettings != null && businessSettings.getShiftTasksEnabled()) {
                List<Long> newTasks = draft.getShift().getTaskIds();
                List<Long> oldTasks = draft.getOriginalTaskIds();
                // Set differences by value: original [1, 2, 3] and new [2, 3, 4] give addTasks [4]
                // and delTasks [1].
                List<Long> addTasks = new ArrayList<>(newTasks);
                addTasks.removeAll(oldTasks);
                List<Long> delTasks = new ArrayList<>(oldTasks);
                delTasks.removeAll(newTasks);
                // With no difference the task call is skipped, so an edit that leaves the tasks
                // unchanged makes no extra request.
                if (delTasks.size() > 0 || addTasks.size() > 0) {
                    dataRepository.updateShiftTasks(
                            shift.getId(),
                            delTasks,
                            addTasks,
                            new com.zensato.app.core.interfaces.VoidCallback() {
                        @Override
                        public void onSuccess() {
                            prepareShift(draft, callback);
                        }

                        @Override
                        public void onError(final String error) {
                            // Passed on without posting to the main looper, so it arrives on
                            // whatever thread the task manager uses.
                            callback.onError(error);
                        }
                    });
                } else {
                    prepareShift(draft, callback);
                }
            } else {
                prepareShift(draft, callback);
            }
        }
    }

    /**
     * Forwards the task fetch and posts both the list and any error to the main thread.
     */
    public void loadTasks(final ListCallback<Task> callback) {
        dataRepository.fetchTasks(new ListCallback<Task>() {
            @Override
            public void onLoaded(final List<Task> tasks) {
                // The list is passed on as received from the task manager.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(tasks);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Sends the employees assigned to and taken off the shift (the assign picker), then reloads the shift
     */
    public void publishShift(final Shift shift, final List<Long> employeeIds, final List<Long> onCallIds, final ShiftPublishCallback callback) {
        // Sends both id lists to addRemoveEmployeesFromShift. On success the shift is refetched
        // and reported with onSuccess. On failure it is still refetched, and the caller gets
        // onWarning with the partial-error text and the current shift. onPublishError fires only
        // when the refetch fails, and it carries the refetch error, not the first one.
        shiftManager.addRemoveEmployeesFromShift(shift.getId(), employeeIds, onCallIds, new com.zensato.app.core.interfaces.VoidCallback() {
            @Override
            public void onSuccess() {
                // If the change was successful, reload the shift
                shiftRepository.fetchShift(shift.getId(), new ResultCallback<Shift>() {
                    @Override
                    public void onResult(final Shift shift) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(shift);
                            }
                        });
                    }

                    @Override
                    public void onError(final String error) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onPublishError(error);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(final String error) {
                // On error, still reload the shift and report a warning
                shiftRepository.fetchShift(shift.getId(), new ResultCallback<Shift>() {
                    // The original error string is dropped. Only the fixed partial-error text
                    // reaches the caller.
                    @Override
                    public void onResult(final Shift shift) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onWarning(shift, context.getString(ResourceIds2.publishShiftPartialError));
                            }
                        });
                    }

                    @Override
                    public void onError(final String error) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onPublishError(error);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Sends the employees put on and taken off call (the on-call picker), then reloads the shift
     */
    public void unpublishShift(final Shift shift, final List<Long> employeesList, final List<Long> onCallList, final ShiftPublishCallback callback) {
        // Follows the same refetch-and-report pattern as publishShift. It differs only in calling
        // addOrRemoveOnCall and in the unpublish partial-error text used for onWarning.
        shiftManager.addOrRemoveOnCall(shift.getId(), employeesList, onCallList, new com.zensato.app.core.interfaces.VoidCallback() {
            @Override
            public void onSuccess() {
                // If the change was successful, reload the shift
                shiftRepository.fetchShift(shift.getId(), new ResultCallback<Shift>() {
                    @Override
                    public void onResult(final Shift shift) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(shift);
                            }
                        });
                    }

                    @Override
                    public void onError(final String error) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onPublishError(error);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(final String error) {
                // On error, still reload the shift and report a warning
                shiftRepository.fetchShift(shift.getId(), new ResultCallback<Shift>() {
                    @Override
                    public void onResult(final Shift shift) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onWarning(shift, context.getString(ResourceIds2.unpublishShiftPartialError));
                            }
                        });
                    }

                    @Override
                    public void onError(final String error) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onPublishError(error);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Sends only the shift id and the new position id. Assigned and on-call employees are not
     * passed, unlike in changeShiftPosition.
     */
    public void updateShiftPosition(Shift shift, Position position, final ShiftCallback callback) {
        shiftManager.updateShiftPosition2(shift.getId(), position.getId(), new ResultCallback<Shift>() {
            @Override
            public void onResult(final Shift shift) {
                shift.setDeserializedValues();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(shift);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Changes the shift position, passing along its current employees and on-call employees
     */
    public void changeShiftPosition(final Shift shift, final Position position, final ShiftCallback callback) {
        // Reads the shift's stored employees on a new thread and splits them by their on-call
        // flag. It then calls removeOnCallFromShift with the shift id, the new position id and
        // both lists. Results are posted to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ShiftEmployee> employees;
                try {
                    // A read failure stops the method before any server call and reports the
                    // generic database-read string.
                    employees = database.getShiftEmployeeRepository().getShiftEmployees(shift);
                } catch (SQLException e) {
                    Logger.logException(e);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(context.getString(ResourceIds2.databaseReadError));
                        }
                    });
                    return;
                }
                List<Long> employeeIds = new ArrayList<>();
                List<Long> onCallIds = new ArrayList<>();
                // For example, three stored rows with one marked on-call give two ids in
                // employeeIds and one in onCallIds.
                for (int i = 0; i < employees.size(); i++) {
                    ShiftEmployee employee = employees.get(i);
                    if (employee.isOnCallEmployee()) {
                        onCallIds.add(employee.getEmployeeId());
                    } else {
                        employeeIds.add(employee.getEmployeeId());
                    }
                }
                // Called from the background thread. Its listener uses AppError and onValue
                // instead of the string callbacks used elsewhere here.
                shiftManager.removeOnCallFromShift(shift.getId(), position.getId(), employeeIds, onCallIds,
                        new ApiValueListener<Shift>() {
                    @Override
                    public void onError(final AppError error) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // The AppError's joined message is what reaches
                                // ShiftCallback.onError.
                                callback.onError(error.getJoinedMessage());
                            }
                        });
                    }

                    @Override
                    public void onValue(final Shift updatedShift) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(updatedShift);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Sets the linked-shift-time flag on the employee's settings and sends them through
     * updateEmployeeSettings2. The employee returned by the server is what reaches onSuccess.
     */
    public void updateLinkedShiftTime(final Employee employee, boolean state, final EmployeeCallback callback) {
        // A null employee or missing settings object fails at once without a request.
        if (employee != null && employee.getEmployeeSettings() != null) {
            EmployeeSettings settings = employee.getEmployeeSettings();
            // The flag is set before the request, on the settings object obtained from the
            // employee.
            settings.setLinkedShiftTime(state);
            employeeManager.updateEmployeeSettings2(employee.getId(), settings, new ResultCallback<Employee>() {
                @Override
                public void onResult(final Employee employee) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(employee);
                        }
                    });
                }

                @Override
                public void onError(final String error) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(error);
                        }
                    });
                }
            });
        } else {
            // This error is delivered directly on the calling thread, not posted.
            callback.onError(context.getString(ResourceIds2.employeeSettingsMissing));
        }
    }

    /**
     * Decides on a new thread whether the shift's employees can be confirmed. A shift with no
     * stored employees succeeds at once. Otherwise the integration check answers with proceed,
     * forbidden or error. Those three outcomes call the ConfirmCallback directly, so their thread
     * depends on checkIntegrations.
     */
    public void confirmShiftEmployees(final Shift shift, final ConfirmCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ShiftEmployee> employees;
                try {
                    // A read failure reports the database-read string and returns before any
                    // integration check.
                    employees = database.getShiftEmployeeRepository().getShiftEmployees(shift);
                } catch (SQLException e) {
                    Logger.logException(e);
                    employees = null;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(context.getString(ResourceIds2.databaseReadError));
                        }
                    });
                    return;
                }
                // The integration check is skipped when nothing is assigned.
                if (employees == null || employees.size() == 0) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                } else {
                    // Started from the background thread. onForbidden maps to onBlocked with the
                    // blocked message, not to onError.
                    syncManager.checkIntegrations(new IntegrationListener() {
                        @Override
                        public void onProceed() {
                            callback.onSuccess();
                        }

                        @Override
                        public void onForbidden() {
                            callback.onBlocked(context.getString(ResourceIds2.integrationBlockedMessage));
                        }

                        @Override
                        public void error(String error) {
                            callback.onError(error);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Returns the label for a shift status
     */
    public String getShiftStatusLabel(long status) {
        // Handles only the codes -1, 0, 1 and 2, matching getShiftStatuses.
        if (status == -1L) {
            return context.getString(ResourceIds2.shiftStatusLabelMinus1);
        } else if (status == 0L) {
            return context.getString(ResourceIds2.shiftStatusLabel0);
        } else if (status == 1L) {
            return context.getString(ResourceIds2.shiftStatusLabel1);
        } else if (status == 2L) {
            return context.getString(ResourceIds2.shiftStatusLabel2);
        }
        // Any other code, for example 5, gives an empty label instead of an error.
        return "";
    }

    /**
     * Returns a list of the shift statuses
     */
    public List<Integer> getShiftStatuses() {
        // A new list on each call, in the same order as the codes handled by getShiftStatusLabel.
        List<Integer> statuses = new ArrayList<>();
        statuses.add(-1);
        statuses.add(0);
        statuses.add(1);
        statuses.add(2);
        return statuses;
    }

    /**
     * Converts a status label to the associated integer value
     */
    public int getStatusFromLabel(String label) {
        // Compares against the status option labels, which are a separate set of resources from
        // the shift status labels, and has no entry for -1. A null label throws
        // NullPointerException here.
        if (label.equals(context.getString(ResourceIds2.statusOptionLabel0))) {
            return 0;
        } else if (label.equals(context.getString(ResourceIds2.statusOptionLabel1))) {
            return 1;
        } else if (label.equals(context.getString(ResourceIds2.statusOptionLabel2))) {
            return 2;
        }
        // An unknown label gives 0, the same result as the first option's label.
        return 0;
    }

    /**
     * Builds, on a background thread, an adapter of the eligible employees grouped by staff status,
     * each group sorted by display name.
     */
    public void loadStaffStatuses(final Context context, final Shift shift, final int calendarViewMode, final StatusCallback callback) {
        // Built on a new thread because loading employee display data reads the database. The
        // adapter is handed over on the main thread only after every employee has been placed.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The shift must carry a staff status, since its eligible list is read below.
                ShiftStaffStatus status = shift.getStaffStatus();
                SectionedGroupAdapter adapter = new SectionedGroupAdapter();

                // Setup categories for statuses
                List<Integer> statuses = ShiftStaffStatus.getStatuses();
                // TreeMap keeps the sections ordered by ascending status code. Every status from
                // getStatuses gets a group, even one that ends up with no employees.
                TreeMap<Integer, ItemGroup> sections = new TreeMap<>();
                for (int i = 0; i < statuses.size(); i++) {
                    ItemGroup group = new ItemGroup();
                    sections.put(statuses.get(i), group);
                }
                // The adapter receives the same map that the loop below fills, so rows added to a
                // group after this call are part of the adapter.
                adapter.setSections(sections, null);

                try {

                    // Place employees into their categories by eligibility + status
                    List<ShiftStaffStatus.InnerEmployee> eligible = status.getEligibleForShift();
                    // All eligible ids are gathered first so display data is loaded in one call.
                    List<Long> employeeIds = new ArrayList<>();

                    for (int i = 0; i < eligible.size(); i++) {
                        employeeIds.add(eligible.get(i).getEmployeeId());
                    }

                    // Returns, keyed by employee id, the employee items and each employee's
                    // positions.
                    KtStaffPresenter.ItemDisplayData displayData =
                            KtStaffPresenter.loadItemDisplayData(database, employeeIds, true, false);

                    LongSparseArray<EmployeeItem> employees = displayData.getEmployeesArray();
                    HashMap<Long, List<Position>> positions = displayData.getEmployeePositionMap();

                    for (int j = 0; j < eligible.size(); j++) {
                        // In calendar view mode 2, employees with status 1 are left out. In any
                        // other mode they are kept.
                        if (calendarViewMode == 2
                                && eligible.get(j).getStatus() == 1) {
                            continue;
                        }
                        ShiftStaffStatus.InnerEmployee innerEmployee = eligible.get(j);
                        EmployeeItem item = employees.get(innerEmployee.getEmployeeId());
                        // Eligible employees with no stored item are skipped instead of shown as
                        // blank rows.
                        if (item == null) {
                            continue;
                        }
                        EmployeeItemExtensionsKt.applyFirstPositionColor(item, positions.get(innerEmployee.getEmployeeId()));
                        // The set of conflict messages becomes an array for the row. Its order is
                        // whatever the HashSet iteration gives.
                        HashSet<String> tempMessages = innerEmployee.getConflictMessages();
                        String[] conflictMessages = tempMessages.toArray(new String[tempMessages.size()]);

                        EmployeeRowItem row = new EmployeeRowItem(item, innerEmployee.getStatus(), calendarViewMode, conflictMessages);
                        // Rows whose status has no section from getStatuses get null here and are
                        // dropped.
                        ItemGroup group = sections.get(row.getStatus());
                        if (group != null) {

                            // Called before each row's position is searched, with -1 and the row's
                            // status.
                            adapter.addEmptyPlaceholder(context, group, -1, row.getStatus());

                            // Find the first row whose name sorts at or after the new one
                            int position = -1;
                            // Scanning starts at index 1, so the item at index 0 is never
                            // compared. Items that are not employee rows are passed over.
                            for (int k = 1; k < group.getItemCount(); k++) {
                                if (group.getItem(k) instanceof EmployeeRowItem) {
                                    String val1 = ((EmployeeRowItem) group.getItem(k)).getEmployeeItem().getEmployee().getDisplayFirstLast();
                                    String val2 = row.getEmployeeItem().getEmployee().getDisplayFirstLast();
                                    // Finds the first row whose name is at or after the new one,
                                    // ignoring case. With "Ann" and "Cara" present, "bob" lands
                                    // before "Cara". An equal name goes before the existing one.
                                    if (val1.compareToIgnoreCase(val2) >= 0) {
                                        position = k;
                                        break;
                                    }
                                }
                            }
                            // When no existing name sorts at or after the new one, the row is
                            // appended at the end.
                            if (position != -1) {
                                group.insertItem(position, row);
                            } else {
                                group.addItem(row);
                            }
                        }
                    }
                } catch (SQLException e) {
                    // Only SQLException is reported. The partly built adapter is discarded and
                    // onStatusesLoaded is not called.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoadError("Database corrupt. Cannot read values");
                        }
                    });
                    return;
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStatusesLoaded(adapter);
                    }
                });
            }
        }).start();
    }

    /**
     * Maps a staff status to its label resource
     */
    public static int getStatusStringId(int status) {
        // Staff status codes 1 to 17 each map to their own label resource.
        switch (status) {
            case 1:
                return ResourceIds2.staffStatusLabel1;
            case 2:
                return ResourceIds2.staffStatusLabel2;
            case 3:
                return ResourceIds2.staffStatusLabel3;
            case 4:
                return ResourceIds2.staffStatusLabel4;
            case 5:
                return ResourceIds2.staffStatusLabel5;
            case 6:
                return ResourceIds2.staffStatusLabel6;
            case 7:
                return ResourceIds2.staffStatusLabel7;
            case 8:
                return ResourceIds2.staffStatusLabel8;
            case 9:
                return ResourceIds2.staffStatusLabel9;
            case 10:
                return ResourceIds2.staffStatusLabel10;
            case 11:
                return ResourceIds2.staffStatusLabel11;
            case 12:
                return ResourceIds2.staffStatusLabel12;
            case 13:
                return ResourceIds2.staffStatusLabel13;
            case 14:
                return ResourceIds2.staffStatusLabel14;
            case 15:
                return ResourceIds2.staffStatusLabel15;
            case 16:
                return ResourceIds2.staffStatusLabel16;
            case 17:
                return ResourceIds2.staffStatusLabel17;
            // Any other code, including 0 and negatives, gives 0. Android never assigns 0 as a
            // resource id, so 0 marks a missing label.
            default:
                return 0;
        }
    }

    /****************************** Callbacks **************************************/

    public interface ConfirmCallback {
        /**
         * Also called when the shift has no stored employees, without any integration check.
         */
        void onSuccess();
        void onError(String error);
        /**
         * Receives the integration-blocked message when the integration check forbids the
         * confirmation.
         */
        void onBlocked(String error);
    }

    /**
     * Used by loadShiftInBackground and loadShiftDetails. It is separate from the core
     * VoidCallback, which is written with its full name where the managers need it.
     */
    public interface VoidCallback {
        void onSuccess();
        void onError(String error);
    }

    /**
     * Used by updateShiftPosition and changeShiftPosition. The other shift operations use
     * ShiftPresenter2.ShiftCallback instead.
     */
    public interface ShiftCallback {
        void onSuccess(Shift shift);
        void onError(String error);
    }

    /**
     * onStatusesLoaded receives the fully filled adapter, and onLoadError receives only the fixed
     * database message.
     */
    public interface StatusCallback {
        void onStatusesLoaded(SectionedGroupAdapter adapter);
        void onLoadError(String error);
    }

    /**
     * onSuccess means both the change and the refetch succeeded.
     */
    public interface ShiftPublishCallback {
        void onSuccess(Shift shift);
        /**
         * The change call failed but the refetch succeeded. The shift is the server's current
         * copy, and the string is the fixed partial-error text.
         */
        void onWarning(Shift shift, String error);
        /**
         * Only the refetch error reaches here. It fires whether or not the change itself
         * succeeded.
         */
        void onPublishError(String error);
    }

    /**
     * Receives the employee returned by the settings update, or the error from the update or from
     * missing settings.
     */
    public interface EmployeeCallback {
        void onSuccess(Employee employee);
        void onError(String error);
    }
}
