/*
 * Decides whether an employee may manage shifts, edit employees, shifts and time clocks, delete
 * time clocks, view employee notes or manage leave, and answers through listener callbacks instead
 * of return values. Checks on the employee's group and Employee.checkModifyOrSupervise are
 * answered at once on the calling thread. Checks that need position permissions query the
 * PositionPermissionRepository on a new background thread and post the answer to the main looper,
 * so a caller may be called back either synchronously or later on the main thread.
 * getPositionPermissions fetches an employee's permissions from the staff controller and hands
 * them to that repository, which the background checks then read.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.R;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataLoadedEvent;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.PositionPermissionRepository;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Leave;
import com.zensato.app.core.model.PositionPermission;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.PrefHelper;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This object manages getting/storing user permission attributes and validating permission to modify
 */
public class PermissionManager {
    /**
     * Used only by getPositionPermissions to reach the staff controller.
     */
    private RetrofitService mService;
    /**
     * Source of the position permission and employee position repositories read by every
     * background check.
     */
    private DatabaseManager mPersistence;
    /**
     * Used only to resolve the error string logged when a permissions response has no body.
     */
    private Context mContext;

    /**
     * Two-outcome answer used by most checks; a check calls one of the two methods on the path it
     * takes.
     */
    public interface PermissionListener {
        void onAllowed();
        void onForbidden();
    }

    /**
     * Signals that a permissions fetch has finished, whether it succeeded, returned no body or
     * failed.
     */
    public interface PermissionFetchListener {
        void onComplete();
    }

    /**
     * onAllowed(false) is given on the checkModifyOrSupervise path; onAllowed(true) means the
     * grant rests on the employee having stored position permissions.
     */
    public interface ShiftPermissionListener {
        void onAllowed(boolean restricted);
        void onForbidden();
    }

    /**
     * Three outcomes for leave: full management, read-only details, or no access.
     */
    public interface LeaveManageCheckListener {
        void onCanManage();
        void onJustShowDetails();
        void onForbidden();
    }

    /**
     * Only stores the collaborators; no data is loaded, so getPositionPermissions must run before
     * the repository-based checks can find anything.
     */
    public PermissionManager(Context context, RetrofitService service, DatabaseManager persistence) {
        mContext = context;
        mService = service;
        mPersistence = persistence;
    }

    /**
     * Answers immediately when checkModifyOrSupervise passes or Employee.checkScheduling fails;
     * only schedulers reach the background lookup.
     */
    public void canManageShifts(final Employee current, final ShiftPermissionListener listener) {
        if (current == null) {
            listener.onForbidden();
            return;
        }

        // Quick checks first - if you're an admin or hr - always allowed
        if (Employee.checkModifyOrSupervise(current)) {
            listener.onAllowed(false);
        } else if (Employee.checkScheduling(current)) {
            // Schedulers can manage shifts against certain positions
            Thread runnable = new Thread(new Runnable() {
                @Override
                public void run() {
                    PositionPermissionRepository permissionRepository = mPersistence.getPositionPermissionRepository();

                    try {
                        // Asks whether the employee has any stored position permission at all, not
                        // one for a particular position.
                        final boolean hasAnyPermissions = permissionRepository.hasPermissions(current.getId());

                        // The listener is posted to the main looper so callers can touch UI from
                        // it even though the lookup ran on a worker thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (hasAnyPermissions) {
                                    listener.onAllowed(true);
                                } else {
                                    listener.onForbidden();
                                }
                            }
                        });
                    } catch (SQLException e) {
                        // A database failure is treated as a denial rather than left without an
                        // answer.
                        e.printStackTrace();

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onForbidden();
                            }
                        });
                    }
                }
            });

            runnable.start();
        } else { // Can't manage
            listener.onForbidden();
        }
    }

    /**
     * Unlike canManageShifts, there is no checkModifyOrSupervise shortcut here; the result depends
     * only on the group id and stored permissions.
     */
    public void hasSchedulerPermissions(final Employee current, final PermissionListener listener) {
        if (current == null) {
            listener.onForbidden();
            return;
        }

        // Group 4 is allowed without touching the database; any other group falls through to the
        // repository lookup, so a non-scheduler with stored permissions is also allowed.
        if (current.getGroupId() == 4L) {
            listener.onAllowed();
            return;
        }

        Thread runnable = new Thread(new Runnable() {
            @Override
            public void run() {
                PositionPermissionRepository permissionRepository = mPersistence.getPositionPermissionRepository();

                try {
                    final boolean hasPermissions = permissionRepository.hasPermissions(current.getId());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (hasPermissions) {
                                listener.onAllowed();
                            } else {
                                listener.onForbidden();
                            }
                        }
                    });
                } catch (SQLException e) {
                    // A failed query is answered as forbidden on the main thread, the same as
                    // having no permissions.
                    e.printStackTrace();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onForbidden();
                        }
                    });
                }
            }
        });

        runnable.start();
    }

    /**
     * Order matters: the locked check runs before the checkModifyOrSupervise shortcut, so a locked
     * employee cannot be edited even by someone that check passes for.
     */
    public void canEditEmployee(Employee current, Employee other, PermissionListener listener) {
        if (current == null || other == null) {
            listener.onForbidden();
            return;
        }

        // If the other employee is locked - no one can modify
        if (other.getLockedMode()) {
            listener.onForbidden();
            return;
        }

        // Quick checks first - if you're an admin or hr - always allowed
        if (Employee.checkModifyOrSupervise(current)) {
            listener.onAllowed();
        } else if (current.getGroupId() == 5L) {
            // Group 5 may not edit anyone, not even their own record, because this branch comes
            // before the self check.
            listener.onForbidden();
        } else if (current.getGroupId() == 4L) { // Scheduler
            // If it's you - allowed
            if (current.equals(other)) {
                // A scheduler editing their own record is allowed without any permission lookup.
                listener.onAllowed();
                return;
            }

            // If their group id is <= yours - not allowed
            if (other.getGroupId() <= current.getGroupId()) {
                // Example: a group 4 scheduler editing another group 4 employee gives 4 <= 4, so
                // forbidden; editing a group 5 employee passes on to the position check.
                listener.onForbidden();
                return;
            }

            // They have a higher group id - check for permissions
            checkHasAnyPermissionForEmployee(current, other.getId(), listener);
        } else { // Can't manage
            listener.onForbidden();
        }
    }

    /**
     * The shift is dereferenced only on the scheduling path, where its position id selects the
     * permission to look up.
     */
    public void canEditShift(Employee current, Shift shift, PermissionListener listener) {
        if (current == null) {
            listener.onForbidden();
            return;
        }

        // Quick checks first - if you're an admin or hr - always allowed
        if (Employee.checkModifyOrSupervise(current)) {
            listener.onAllowed();
        } else if (Employee.checkScheduling(current)) {
            // Schedulers can manage shifts against certain positions
            checkPositionPermission(current, shift.getPosition(), listener);
        } else { // Can't manage
            listener.onForbidden();
        }
    }

    /**
     * The time clock itself is not null-checked; only the checkModifyOrSupervise path and the
     * final else avoid reading it.
     */
    public void canEditTimeClock(Employee current, AdminBusinessResponse businessPrefs, TimeClock timeClock, PermissionListener listener) {
        if (current == null || businessPrefs == null) {
            listener.onForbidden();
            return;
        }

        // Quick checks first - if you're an admin or hr - always allowed
        if (Employee.checkModifyOrSupervise(current)) {
            // Group 5 has its own branch because the business preferences can grant edits on one's
            // own time clock without any position permission.
            listener.onAllowed();
        } else if (current.getGroupId() == 5L) {  // Regular employee - check business prefs for permission
            // It's yours
            if (current.getId() == timeClock.getEmployeeId()) {
                // Employees are allowed to edit their own time clocks - but might not be able to edit approved ones
                if (businessPrefs.getEmployeeEditTimeClock() &&
                        (!businessPrefs.getPreventEmployeeEditApproved() || !timeClock.isTimeClockApproved())) {
                    // Example: edit allowed true, prevent-approved true, clock approved true gives
                    // true && (false || false) = false, so the request falls to the position check
                    // instead.
                    listener.onAllowed();
                } else {
                    // Don't allow - employees still might be scheduler too
                    checkPositionPermission(current, timeClock.getTimeClockPosition(), listener);
                }
            } else {
                // Not yours - check for scheduling
                checkPositionPermission(current, timeClock.getTimeClockPosition(), listener);
            }
        } else if (current.getGroupId() == 4L) { // Scheduler
            // Schedulers get no own-clock allowance here; only a permission for the clock's
            // position counts.
            checkPositionPermission(current, timeClock.getTimeClockPosition(), listener);
        } else { // Can't manage
            listener.onForbidden();
        }
    }

    /**
     * Same entry checks as canEditTimeClock, but regular employees get no position-permission
     * fallback here.
     */
    public void canDeleteTimeClock(Employee current, AdminBusinessResponse businessPrefs, TimeClock timeClock, PermissionListener listener) {
        if (current == null || businessPrefs == null) {
            listener.onForbidden();
            return;
        }

        // Quick checks first - if you're an admin or hr - always allowed
        if (Employee.checkModifyOrSupervise(current)) {
            listener.onAllowed();
        } else if (current.getGroupId() == 5L) {  // Regular employee
            // Employees can only delete their own time clocks that have not been clocked out yet
            if (current.getId() == timeClock.getEmployeeId() && timeClock.getOutTStamp() == 0) {
                // Only a group 5 employee's own open clock qualifies; an out timestamp of 0 is
                // read as not clocked out, and any nonzero value denies.
                listener.onAllowed();
            } else {
                listener.onForbidden();
            }
        } else if (current.getGroupId() == 4L) { // Scheduler
            // A scheduler needs a permission for the clock's position, regardless of whose clock
            // it is.
            checkPositionPermission(current, timeClock.getTimeClockPosition(), listener);
        } else { // Can't manage
            listener.onForbidden();
        }
    }

    /**
     * Schedulers may view notes only when they hold a permission for at least one position the
     * other employee holds.
     */
    public void canViewEmployeeNotes(final Employee current, final Employee employee, PermissionListener listener) {
        if (current == null) {
            listener.onForbidden();
            return;
        }

        // Quick checks first - if you're an admin or hr - always allowed
        if (Employee.checkModifyOrSupervise(current)) {
            listener.onAllowed();
        } else if (current.getGroupId() == 4L) { // Scheduler
            Thread runnable = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Set<Long> positionIds = mPersistence.getPositionPermissionRepository().getIntersectedPositionIds(current.getId(), employee.getId(), mPersistence.getEmployeePositionRepository());
                        // An empty intersection means no shared position, so access is refused.
                        final boolean hasAnyPermission = positionIds.size() > 0;

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (hasAnyPermission) {
                                    listener.onAllowed();
                                } else {
                                    listener.onForbidden();
                                }
                            }
                        });
                    } catch (SQLException e) {
                        e.printStackTrace();

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Any SQL error during the intersection lookup is answered as
                                // forbidden.
                                listener.onForbidden();
                            }
                        });
                    }
                }
            });

            runnable.start();
        } else { // Can't manage
            listener.onForbidden();
        }
    }

    /**
     * Has no checkModifyOrSupervise shortcut and no null check; callers do those checks first and
     * pass the position id of the shift or time clock.
     */
    public void checkPositionPermission(final Employee current, final long positionId, final PermissionListener listener) {
        Thread runnable = new Thread(new Runnable() {
            @Override
            public void run() {
                PositionPermissionRepository permissionRepository = mPersistence.getPositionPermissionRepository();

                try {
                    // Checks for one specific employee and position pair, unlike hasPermissions,
                    // which accepts any position.
                    final boolean hasPermission = permissionRepository.existsForEmployeePosition(current.getId(), positionId);

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (hasPermission) {
                                listener.onAllowed();
                            } else {
                                listener.onForbidden();
                            }
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onForbidden();
                        }
                    });
                }
            }
        });

        runnable.start();
    }

    /**
     * Called from canEditEmployee and checkLeaveManage; the shortcut answers synchronously, while
     * every other answer arrives later on the main thread.
     */
    public void checkHasAnyPermissionForEmployee(final Employee current, final long employeeId, final PermissionListener listener) {
        // Quick shortcut - if you're an admin/hr
        if (Employee.checkModifyOrSupervise(current)) {
            listener.onAllowed();
            return;
        }

        Thread runnable = new Thread(new Runnable() {
            @Override
            public void run() {
                PositionPermissionRepository permissionRepository = mPersistence.getPositionPermissionRepository();

                try {
                    // The employee position repository is passed in so the permission repository
                    // can intersect the caller's permitted positions with the target employee's
                    // positions.
                    Set<Long> positionIds = permissionRepository.getIntersectedPositionIds(current.getId(), employeeId, mPersistence.getEmployeePositionRepository());
                    final boolean hasPermission = positionIds.size() > 0;

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (hasPermission) {
                                listener.onAllowed();
                            } else {
                                listener.onForbidden();
                            }
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onForbidden();
                        }
                    });
                }
            }
        });

        runnable.start();
    }

    /**
     * The employee must be non-null because its id is read before the request is queued; the
     * listener may be null, and sendEvent decides whether a DataLoadedEvent is posted to the bus.
     */
    public void getPositionPermissions(final Employee employee, final boolean sendEvent, final PermissionFetchListener listener) {
        mService.getStaffController().getPositionPermissions(employee.getId()).enqueue(new CustomCallback<LegacyAPIResponse<List<PositionPermission>>>() {
            @Override
            protected void onSuccess(Call<LegacyAPIResponse<List<PositionPermission>>> call, Response<LegacyAPIResponse<List<PositionPermission>>> response) {
                LegacyAPIResponse<List<PositionPermission>> apiPermissions = response.body();

                // A response with no body is logged and then reported as finished, the same as a
                // success, so callers waiting on completion are not left hanging.
                if (apiPermissions == null) {
                    Dump.error(mContext.getString(R.string.error_data_fetch));

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (sendEvent) {
                                BusProvider.getEventBus().post(new DataLoadedEvent());
                            }

                            if (listener != null) {
                                listener.onComplete();
                            }
                        }
                    });

                    // Returning here skips the repository, so permissions already stored for the
                    // employee remain in place.
                    return;
                }

                PositionPermissionRepository permissionRepository = mPersistence.getPositionPermissionRepository();
                List<PositionPermission> permissions = apiPermissions.getData();

                try {
                    // The repository's completion callback is empty; the notification below is
                    // posted from here, not from that callback.
                    permissionRepository.replacePermissionsAsync(employee, permissions, () -> { });
                } catch (Exception e) {
                    // A failure while storing is only printed; the completion notification below
                    // still goes out.
                    e.printStackTrace();
                }

                // Permissions stored - notify on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (sendEvent) {
                            BusProvider.getEventBus().post(new DataLoadedEvent());
                        }

                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
            }

            @Override
            protected void onError(Call<LegacyAPIResponse<List<PositionPermission>>> call, Throwable t) {
                // Network or call failures are logged with the throwable's message only.
                Dump.error(t.getMessage());

                // Notify regardless of error
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (sendEvent) {
                            BusProvider.getEventBus().post(new DataLoadedEvent());
                        }

                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * The acting employee is read from PrefHelper rather than passed in, so it reflects whoever is
     * stored as current at call time.
     */
    public void checkLeaveManage(final Employee leaveEmployee, final Leave leave, final LeaveManageCheckListener listener) {
        // If it's the current employee
        final Employee current = PrefHelper.getCurrentEmployee();

        // If you're an admin/hr you can manage
        if (Employee.checkModifyOrSupervise(current)) {
            // Management is granted here without looking at the leave's owner or date.
            listener.onCanManage();

        } else {
            // Now if you're a scheduler - check against position permissions
            if (current.getGroupId() == 4L) {
                // Business prefs may prevent schedulers from approving past leave
                checkHasAnyPermissionForEmployee(current, leaveEmployee.getId(), new PermissionListener() {
                    @Override
                    public void onAllowed() {
                        // Example: a scheduler with a shared position, past leave, and the
                        // business preference set to false only sees details; if the leave is not
                        // in the past, they can manage it.
                        if (leave.isInPast() && !PrefHelper.getBusinessPrefs().getSchedulerCanApprovePastLeave()) {
                            listener.onJustShowDetails();
                        } else {
                            listener.onCanManage();
                        }
                    }

                    @Override
                    public void onForbidden() {
                        // A scheduler with no shared position still gets read-only access to their
                        // own leave through the ownership check.
                        checkCanViewLeave(current, leave, listener);
                    }
                });
            } else { // Otherwise just make sure it's yours (regular employee)
                // Every group other than 4 that fails checkModifyOrSupervise, including group 5,
                // gets at most read-only access to its own leave.
                checkCanViewLeave(current, leave, listener);
            }
        }
    }

    /**
     * Runs on the calling thread when reached directly, or on the main thread when reached from
     * the scheduler lookup's onForbidden; ownership grants only details, never management.
     */
    private void checkCanViewLeave(Employee current, Leave leave, LeaveManageCheckListener listener) {
        if (current.getId() == leave.getLeaveEmployeeId()) {
            listener.onJustShowDetails();
        } else {
            listener.onForbidden();
        }
    }
}
