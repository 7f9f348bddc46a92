package com.zensato.app.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.PositionPermissionRepository;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.IntegrationSettings;
import com.zensato.app.core.model.TimeClock;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manager class to handle permission logic for employee actions
 */
public class EmployeePermissionManager {
    /**
     * Callbacks from this class arrive on one of two threads. Early denials and modify/supervise
     * shortcuts run synchronously on the calling thread. Results of database checks are posted to
     * the main looper from a background thread. Callers must handle both.
     */
    public Context context;
    public RetrofitService service;
    public DatabaseManager database;

    public EmployeePermissionManager(Context context, RetrofitService service, DatabaseManager database) {
        this.context = context;
        this.service = service;
        this.database = database;
    }

    /**
     * Static accessor that PositionPermissionCallback uses to reach the database repositories.
     */
    public static DatabaseManager getDatabase(EmployeePermissionManager manager) {
        return manager.database;
    }

    /**
     * Loads the position permissions for the given employee
     *
     * @param employee Employee to load position permissions for
     * @param completionCallback Callback to for completion
     */
    public void loadPositionPermissions(Employee employee, boolean storePermittedChanged, CompletionCallback completionCallback) {
        // The request runs asynchronously. Storing the result and sending the refresh event happen
        // in PositionPermissionCallback.
        service.getStaffController()
                .getPositionPermissions(employee.getId())
                .enqueue(new PositionPermissionCallback(this,context, employee, storePermittedChanged, completionCallback));
    }

    /**
     * Loads the employee with the given id and checks if the given employee may access them
     * @param employee Employee whose access is checked
     * @param employeeCallback Callback returning if the access is allowed, with the loaded employee when denied
     */
    public void resolveEmployeeAccess(Employee employee, long clockEmployeeId, EmployeeCallback employeeCallback) {
        // A null acting employee is denied at once on the calling thread, without loading the
        // target.
        if (employee != null) {
            // loadEmployeeAsync delivers both onResult and onError on the main thread, so every
            // branch below runs there.
            loadEmployeeAsync(clockEmployeeId, new ResultCallback<Employee>() {
                @Override
                public void onResult(Employee result) {
                    if (result == null) {
                        employeeCallback.onDenied(null);
                    } else {
                        // Locked mode is tested before any role check. An integration-locked
                        // target is denied even to employees who can modify or supervise.
                        if (result.getLockedMode()) {
                            employeeCallback.onDenied(result);
                        } else {
                            if (Employee.checkModifyOrSupervise(employee)) {
                                employeeCallback.onAllowed();
                            } else {
                                // Group 5 is always denied here and group 4 gets the checks below.
                                // Any other group without modify/supervise rights falls through to
                                // a denial.
                                if (employee.getGroupId() == 5L) {
                                    employeeCallback.onDenied(result);
                                } else if(employee.getGroupId() == 4L){
                                    // Acting on oneself is allowed without any position check.
                                    if (employee.equals(result)) {
                                        employeeCallback.onAllowed();
                                    } else if (result.getGroupId() <= employee.getGroupId()) {
                                        employeeCallback.onDenied(result);
                                    } else {
                                        // The final group 4 decision comes from the background
                                        // overlap check. The denied branch still hands back the
                                        // loaded employee.
                                        checkClockOverlapAsync(employee, result.getId(), new PermissionCallback() {
                                            @Override
                                            public void onAllowed() {
                                                employeeCallback.onAllowed();
                                            }

                                            @Override
                                            public void onDenied() {
                                                employeeCallback.onDenied(result);
                                            }
                                        });
                                    }
                                } else {
                                    employeeCallback.onDenied(result);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        employeeCallback.onDenied(null);
                    });
                }
            });
        } else {
            employeeCallback.onDenied(null);
        }
    }

    /**
     * Checks if the given employee has permission to edit the clock
     * @param currentEmployee Current employee logged in
     * @param businessResponse Business response settings to check
     * @param timeClock Clock to be edited to check permissions with
     * @param permissionCallback Callback returning if the user is allowed to edit the clock
     */
    public void checkTimeClockEdit(Employee currentEmployee, AdminBusinessResponse businessResponse, TimeClock timeClock, PermissionCallback permissionCallback) {
        // Null inputs deny synchronously. timeClock is not null-checked and must be non-null for
        // groups 4 and 5.
        if (currentEmployee == null || businessResponse == null) {
            permissionCallback.onDenied();
            return;
        }

        // The group id is cast to int for the switch. Any group outside 1 to 5 is denied.
        switch((int)currentEmployee.getGroupId()) {
            // Groups 1 to 3 can always edit
            case 1:
            case 2:
            case 3:
                permissionCallback.onAllowed();
                break;
            // Groups 4 and 5 can edit their own clocks when the business settings allow it,
            // otherwise the clock position decides
            case 4:
            case 5:
                if (currentEmployee.getId() == timeClock.getEmployeeId()) {
                    // An employee's own clock falls back to the position check when employee
                    // editing is off, or when approved clocks are protected and this one is
                    // approved. For example, with editing on and prevent-approved on, an approved
                    // clock goes to the position check and an unapproved one is allowed.
                    if (!businessResponse.getEmployeeEditTimeClock() || (businessResponse.getPreventEmployeeEditApproved() && timeClock.isTimeClockApproved())) {
                        checkClockExistsAsync(currentEmployee, timeClock.getTimeClockPosition(), permissionCallback);
                    } else {
                        permissionCallback.onAllowed();
                    }
                } else {
                    checkClockExistsAsync(currentEmployee, timeClock.getTimeClockPosition(), permissionCallback);
                }
                break;
            default:
                permissionCallback.onDenied();
                break;
        }
    }

    /**
     * Checks if the given employee has permission to edit the clock
     * @param currentEmployee Current employee logged in
     * @param businessResponse Business response settings to check
     * @param timeClock Clock to be edited to check permissions with
     * @param permissionCallback Callback returning if the user is allowed to edit the clock
     */
    public void checkClockEditPermission(Employee currentEmployee, AdminBusinessResponse businessResponse, TimeClock timeClock, PermissionCallback permissionCallback) {
        if (currentEmployee == null || businessResponse == null) {
            permissionCallback.onDenied();
            return;
        }

        // Modify/supervise rights override the group rules below and answer synchronously.
        if (Employee.checkModifyOrSupervise(currentEmployee)) {
            permissionCallback.onAllowed();
        } else if (currentEmployee.getGroupId() == 5L) {
            // Group 5 can only edit their own open clocks
            if (currentEmployee.getId() == timeClock.getEmployeeId() && timeClock.getOutTStamp() == 0) {
                permissionCallback.onAllowed();
            } else {
                permissionCallback.onDenied();
            }
        } else if (currentEmployee.getGroupId() == 4L) {
            // Group 4 depends on the clock position
            checkClockExistsAsync(currentEmployee, timeClock.getTimeClockPosition(), permissionCallback);
        } else {
            permissionCallback.onDenied();
        }
    }

    /**
     * Checks if the current employee may act on the given employee
     *
     * @param currentEmployee The employee currently logged in
     * @param itemEmployee Employee being checked
     * @param permissionCallback Permission callback for allowed/denied
     */
    public void checkSwapAllowed(Employee currentEmployee, Employee itemEmployee, PermissionCallback permissionCallback) {
        // A null current employee denies synchronously. itemEmployee is only read on the group 4
        // path and must be non-null there.
        if (currentEmployee == null) {
            permissionCallback.onDenied();
            return;
        }

        if (Employee.checkModifyOrSupervise(currentEmployee)) {
            permissionCallback.onAllowed();
        } else if (currentEmployee.getGroupId() == 4L) {
            // The overlap query reads the database, so it runs on a new thread and reports back on
            // the main looper.
            new Thread(() -> {
                checkEmployeeOverlap(currentEmployee, itemEmployee, permissionCallback);
            }).start();
        } else {
            permissionCallback.onDenied();
        }
    }

    /**
     * Loads the employee for the given id async
     *
     * @param employeeId Employee id to load
     * @param callback Callback for loaded employee
     */
    public final void loadEmployeeAsync(long employeeId, ResultCallback<Employee> callback) {
        // Starts a new thread per call. loadEmployee posts the outcome to the main thread.
        new Thread(() -> {
            loadEmployee(employeeId, callback);
        }).start();
    }

    /**
     * Loads the employee for the given id
     *
     * @param employeeId Employee id to load
     * @param callback Callback for loaded employee
     */
    public final void loadEmployee(long employeeId, ResultCallback<Employee> callback) {
        // This is a blocking database read, so call it off the main thread. Exactly one of
        // onResult or onError is posted to the main looper, including when the employee is not
        // found or a SQLException is thrown.
        Employee employee = null;
        try {
            employee = database.getEmployeeRepository().getById(employeeId);
            if (employee == null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    reportEmptyError(callback);
                });
                return;
            }

            // Get integration settings for employee locked mode
            HashSet<Long> integrationOrgUIds = new HashSet<>();
            integrationOrgUIds.add(employee.getIntegrationType());
            android.util.LongSparseArray<IntegrationSettings> settingsMap = database.getIntegrationSettingsRepository().findByIds(integrationOrgUIds);
            // Locked mode is recomputed on every load. It is true only when settings exist for the
            // employee's integration type and the employee came from an integration.
            employee.setLockedMode(settingsMap.get(employee.getIntegrationType()) != null && employee.isFromIntegration());
        } catch (SQLException e) {
            Logger.logException(e);
            new Handler(Looper.getMainLooper()).post(() -> {
                reportEmptyErrorAsync(callback);
            });
            return;
        }
        // Copied into a final local because employee is reassigned above and the lambda needs an
        // effectively final value.
        Employee finalEmployee = employee;
        new Handler(Looper.getMainLooper()).post(() -> {
            deliverEmployee(callback, finalEmployee);
        });
    }

    /**
     * Runs in the background to check permissions for overlapping employees
     *
     * @param currentEmployee Employee that is trying to edit the other employee
     * @param itemEmployee The employee that is being edited
     * @param permissionCallback Permission callback for allowed/denied
     */
    public final void checkEmployeeOverlap(Employee currentEmployee, Employee itemEmployee, PermissionCallback permissionCallback) {
        PositionPermissionRepository positionPermissionRepository = database.getPositionPermissionRepository();

        try {
            // Allowed when the two employees share at least one position. An empty intersection or
            // a database error denies.
            Set<Long> employeePositions = positionPermissionRepository.getIntersectedPositionIds(currentEmployee.getId(), itemEmployee.getId(), database.getEmployeePositionRepository());
            boolean hasPermissions = employeePositions.size() > 0;
            new Handler(Looper.getMainLooper()).post(() -> completeWhenDone(hasPermissions, permissionCallback));
        } catch (SQLException e) {
            Logger.logException(e);
            new Handler(Looper.getMainLooper()).post(() -> notifyDenied(permissionCallback));
        }
    }

    /**
     * Checks the overlap for the given employee in the background and returns the result to the
     * callback on the main thread
     *
     * @param employee Employee item to check
     * @param positionId Id to check the employee's overlap against
     * @param permissionCallback Permission callback for allowed/denied
     */
    public void checkClockOverlapAsync(Employee employee, long positionId, PermissionCallback permissionCallback) {
        // Modify/supervise employees skip the query and are allowed synchronously on the calling
        // thread.
        if (Employee.checkModifyOrSupervise(employee)) {
            permissionCallback.onAllowed();
        } else {
            new Thread(() -> {
                checkClockOverlap(employee, positionId, permissionCallback);
            }).start();
        }
    }

    /**
     * Checks overlap with the positions that the current employee is allowed, and the use id that
     * being tried checked against
     *
     * @param employee Employee item to check
     * @param positionId Id to check the employee's overlap against
     * @param permissionCallback Callback listener
     */
    public final void checkClockOverlap(Employee employee, long positionId, PermissionCallback permissionCallback) {
        PositionPermissionRepository positionPermissionRepository = database.getPositionPermissionRepository();
        try {
            // Allowed when the employee's positions intersect with positionId. An empty result or
            // a SQLException denies.
            Set<Long> employeePositions = positionPermissionRepository.getIntersectedPositionIds(employee.getId(), positionId, database.getEmployeePositionRepository());
            boolean hasPermissions = employeePositions.size() > 0;
            new Handler(Looper.getMainLooper()).post(() -> completeOnMain(hasPermissions, permissionCallback));
        } catch (SQLException e) {
            Logger.logException(e);
            new Handler(Looper.getMainLooper()).post(() -> permissionCallback.onDenied());
        }
    }

    /**
     * Checks if the employee is allowed on the given position id on a background thread
     *
     * @param employee Employee item to check
     * @param positionId Position id to check
     * @param permissionCallback Callback listener
     */
    public void checkClockExistsAsync(Employee employee, long positionId, PermissionCallback permissionCallback) {
        // Always moves to a background thread with no role shortcut. The result is posted to the
        // main looper.
        new Thread(() -> {
            checkClockExists(employee, positionId, permissionCallback);
        }).start();
    }

    /**
     * Checks to see if the current employee is allowed to access the given position id and executes
     * it on the same thread
     *
     * @param employee Employee information to check against
     * @param positionId Position Id to see if the employee is allowed on
     * @param permissionCallback Callback listener
     */
    public final void checkClockExists(Employee employee, long positionId, PermissionCallback permissionCallback) {
        PositionPermissionRepository positionPermissionRepository = database.getPositionPermissionRepository();

        try {
            // Allowed only when a permission record links this employee to positionId. A query
            // error denies.
            boolean exists = positionPermissionRepository.existsForEmployeePosition(employee.getId(), positionId);
            new Handler(Looper.getMainLooper()).post(() -> completeBoolean(exists, permissionCallback));
        } catch (SQLException e) {
            Logger.logException(e);
            new Handler(Looper.getMainLooper()).post(() -> permissionCallback.onDenied());
        }
    }

    /**
     * Check to see if the logged in employee has any clock id records
     *
     * @param employee Employee logged in to check
     * @param permissionCallback callback to execute based on if it has clocks
     */
    @Deprecated
    public void checkHasClocksAsync(Employee employee, PermissionCallback permissionCallback) {
        // A null employee is denied and group 4 is allowed, both synchronously and without
        // touching the database. All other groups run the query in the background.
        if (employee == null) {
            permissionCallback.onDenied();
            return;
        } else if (employee.getGroupId() == 4L) {
            permissionCallback.onAllowed();
            return;
        }

        new Thread(() -> {
            checkHasClocks(employee, permissionCallback);
        }).start();
    }

    /**
     * Checks to see if the employee is allowed on any clock ids
     *
     * @param employee Employee to check against
     * @param permissionCallback callback with result
     */
    public final void checkHasClocks(Employee employee, PermissionCallback permissionCallback) {
        PositionPermissionRepository positionPermissionRepository = database.getPositionPermissionRepository();
        try {
            // Allowed when the employee has any stored position permission. A query error denies.
            boolean hasClocks = positionPermissionRepository.hasPermissions(employee.getId());
            new Handler(Looper.getMainLooper()).post(() -> completeDeferred(hasClocks, permissionCallback));
        } catch (SQLException e) {
            Logger.logException(e);
            new Handler(Looper.getMainLooper()).post(() -> permissionCallback.onDenied());
        }
    }

    // region Delivery Methods

    /**
     * Handles deliver of the employee from the database
     *
     * @param employeeCallback Employee callback with loaded employee
     * @param employee Employee that was loaded from the database
     */
    public static void deliverEmployee(ResultCallback<Employee> employeeCallback, Employee employee) {
        // Runs on the main thread because loadEmployee posts it there.
        employeeCallback.onResult(employee);
    }

    /**
     * Report an employee null error with a blank message
     *
     * @param employeeCallback Eventual employee callback to report the error on
     */
    public static void reportEmptyError(ResultCallback<Employee> employeeCallback) {
        // The empty message only signals failure. resolveEmployeeAccess treats any error as a
        // denial without reading it.
        employeeCallback.onError("");
    }

    /**
     * Report an employee load error with a blank message
     *
     * @param employeeCallback Eventual employee callback to report the error on
     */
    public static void reportEmptyErrorAsync(ResultCallback<Employee> employeeCallback) {
        employeeCallback.onError("");
    }
    // endregion

    // region Completion Callbacks

    /**
     * Handles completing a deferred operation with a boolean check on a permission callback
     *
     * @param flag Flag to check against
     * @param permissionCallback Permission callback that was
     */
    public static void completeDeferred(boolean flag, PermissionCallback permissionCallback) {
        // The completion helpers below all map true to onAllowed and false to onDenied. The
        // background checks post them to the main looper.
        if (flag) {
            permissionCallback.onAllowed();
        } else {
            permissionCallback.onDenied();
        }
    }

    /**
     * Handles completing a deferred operation with a boolean on any flag
     *
     * @param flag Flag to check against
     * @param permissionCallback Permission callback that was
     */
    public static void completeBoolean(boolean flag, PermissionCallback permissionCallback) {
        if (flag) {
            permissionCallback.onAllowed();
        } else {
            permissionCallback.onDenied();
        }
    }

    /**
     * Handles the completion of a deferred task on the main handler
     *
     * @param hasPermissions Calculated permissions result
     * @param permissionCallback Callback to execute the result with
     */
    public static void completeOnMain(boolean hasPermissions, PermissionCallback permissionCallback) {
        if (hasPermissions) {
            permissionCallback.onAllowed();
        } else {
            permissionCallback.onDenied();
        }
    }

    /**
     * Handles when the employee overlap check is done
     *
     * @param hasPermissions Calculated permissions result
     * @param permissionCallback Callback to execute the result with
     */
    public static void completeWhenDone(boolean hasPermissions, PermissionCallback permissionCallback) {
        if (hasPermissions) {
            permissionCallback.onAllowed();
        } else {
            permissionCallback.onDenied();
        }
    }

    /**
     * Handles when marking denied this one is simply just permission denied
     *
     * @param permissionCallback Callback to execute denied
     */
    public static void notifyDenied(PermissionCallback permissionCallback) {
        permissionCallback.onDenied();
    }
    // endregion

    // region Callback Interfaces

    /**
     * Runs callbacks after permissions are checked
     */
    public interface PermissionCallback {
        void onAllowed();
        void onDenied();
    }

    /**
     * Runs both allowed and denied callbacks with the corresponding employee passed through for data if needed
     */
    public interface EmployeeCallback {
        void onAllowed();
        /**
         * employee is null when the acting employee was null or the target could not be loaded.
         */
        void onDenied(@Nullable Employee employee);
    }

    /**
     * Interface to run completion operations after loading the position permissions has finished
     */
    public interface CompletionCallback {
        void onComplete();
    }

    // endregion
}
