/*
 * Turns leave data from LeaveManager into UI items and hands them to callback interfaces, mostly
 * by posting each result or error to the main looper. Leave lists are grouped, sorted and wrapped
 * in Groupie ExpandableGroup or RecyclerItem containers, and balances are built by joining
 * per-employee entitlements with the stored leave types. Leave filters are stored in preferences
 * as Gson JSON under a string key: generateFilters creates any missing defaults for two keys and
 * reports once both are ready, and generateLeaveFilterItem turns a filter into display chips on a
 * worker thread. mCounter is the only state shared between calls, used to join the two filter
 * tasks.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zensato.app.core.client.logging.Dump;
import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.deserialization.employee.LeaveTypesResponse;
import com.zensato.app.core.interfaces.BaseActionListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.manager.LeaveManager;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Leave;
import com.zensato.app.core.model.LeaveType;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.LeavesFilter;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.SettingsUtil;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.EmployeeLeaveItem;
import com.zensato.apps.humandroid.adapter.items.ExpandableHeaderItem;
import com.zensato.apps.humandroid.adapter.items.FilterItem;
import com.zensato.apps.humandroid.adapter.items.LeaveBalanceItem;
import com.zensato.apps.humandroid.adapter.items.LeaveItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.adapter.items.WhoIsOnLeaveItemView;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.ExpandableGroup;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public class LeavesPresenter {

    /**
     * Used to resolve string resources for group headers, filter chips and balance amounts; the
     * per-call Context parameters are used only when building LeaveItem objects.
     */
    private Context mContext;

    /**
     * Gives getEmployeeRepository and getLocationRepository lookups, which are called only from
     * the worker threads started in this class.
     */
    private DatabaseManager mPersistence;
    private LeaveManager mLeaveManager;
    private PermissionManager mPermissionManager;

    public LeavesPresenter(Context context, DatabaseManager persistence,
                           LeaveManager leaveManager, PermissionManager permissionManager) {
        mContext = context;
        mPersistence = persistence;
        mLeaveManager = leaveManager;
        mPermissionManager = permissionManager;
    }


    /**
     * Receives leave lists. getMyLeaves uses the groups overload; getWhoIsOnLeave uses the
     * two-item overload and always passes null as the second argument.
     */
    public interface OnLeavesLoadedInterface {
        void sendLeaves(RecyclerItem activeLeaves, RecyclerItem inactiveLeaves);
        /**
         * Groups arrive in a fixed order (awaiting, upcoming, past), with any empty group left
         * out.
         */
        void sendLeaves(ArrayList<ExpandableGroup> groups);
        void onError();
    }

    /**
     * Receives leave types sorted by lower-cased name.
     */
    public interface OnLeaveTypeLoaderInterface {
        void leaveTypesLoaded(List<LeaveType> leaveTypes);
        void onError();
    }

    /**
     * Shared by createLeave and approveUnapproveLeave, so onLeaveCreated also signals a successful
     * approve or reject.
     */
    public interface OnLeaveCreateInterface {
        void onLeaveCreated();
        void onError(String error);
    }

    public interface OnLeaveCancelInterface {
        void leaveCanceled();
        void onError(String error);
    }

    /**
     * Notified once both default filters exist, or once for each filter task that fails.
     */
    public interface LeaveFilterSetup {
        void onFilterLoaded();
        void onError(String error);
    }

    /**
     * Errors can carry an empty message when no employee is given.
     */
    public interface BalanceLoadListener {
        void onLoaded(ArrayList<LeaveBalanceItem> items);
        void onError(String error);
    }

    public interface EmployeeLeaveListener {
        void onLeavesLoaded(ArrayList<EmployeeLeaveItem> items);
        void onError(String error);
    }

    /**
     * startDate and endDate must be in the same unit as Leave start and end stamps, which the
     * past/upcoming test below treats as seconds; startDay and endDay go to the server query
     * unchanged. The two requests run one after the other, and a failure of either posts onError
     * once.
     */
    public void getMyLeaves(final Context context, final long employeeId, final String startDay, final String endDay,
                            final long startDate, final long endDate, final OnLeavesLoadedInterface onLeavesLoadedInterface) {

        mLeaveManager.getEmployeeLeaves(employeeId, startDay, endDay, "all_requested", new LeaveManager.LeaveLoaderListener() {
            @Override
            public void onLoad(final List<Leave> allRequestedLeaves) {
                // The second query runs only after the first succeeds, so both lists are on hand
                // when grouping starts.
                mLeaveManager.getEmployeeLeaves(employeeId, startDay, endDay, "upcoming", new LeaveManager.LeaveLoaderListener() {

                    @Override
                    public void onLoad(List<Leave> aList) {

                        // Milliseconds, compared below against the start stamp multiplied by 1000.
                        long now = Calendar.getInstance().getTimeInMillis();
                        List<Leave> leaves = (List<Leave>) aList;

                        // Both result sets are concatenated as they are; a leave returned by both
                        // queries is not removed and would be listed twice.
                        List<Leave> leavesAll = new ArrayList<>();
                        leavesAll.addAll(allRequestedLeaves);
                        leavesAll.addAll(leaves);

                         // Show only leaves of the current employee that start or end within the given range
                        final Employee currentEmployee = PrefHelper.getCurrentEmployee();
                        // With no current employee stored, the method returns without calling
                        // either listener method, so the caller never hears back.
                        if(currentEmployee == null)
                            return;

                        final ArrayList<ExpandableGroup> groups = new ArrayList<>();

                        final ExpandableGroup unapproved = new ExpandableGroup(new ExpandableHeaderItem(mContext.getString(R.string.awaiting_leaves)));
                        // A new ExpandableGroup starts collapsed, so one toggle leaves each group
                        // open when first shown.
                        unapproved.onToggleExpanded();
                        List<LeaveItem> unapprovedLeaves = new ArrayList<>();

                        final ExpandableGroup upcoming = new ExpandableGroup(new ExpandableHeaderItem(mContext.getString(R.string.upcoming_leaves)));
                        upcoming.onToggleExpanded();
                        List<LeaveItem> upcomingLeaves = new ArrayList<>();

                        final ExpandableGroup past = new ExpandableGroup(new ExpandableHeaderItem(mContext.getString(R.string.past_leaves)));
                        past.onToggleExpanded();
                        List<LeaveItem> pastLeaves = new ArrayList<>();

                        for (int i = 0; i < leavesAll.size(); i++) {
                            Leave leave = leavesAll.get(i);
                            // Called before reading the stamps and approval state, which the tests
                            // below depend on.
                            leave.setDeserializedValues();
                            // Both range bounds are inclusive. With a range of 100 to 200, a leave
                            // from 150 to 300 passes on its start and one from 50 to 150 passes on
                            // its end.
                            if(leave.getLeaveEmployeeId() == currentEmployee.getId() &&
                                    ((startDate <= leave.getStartTStamp() && leave.getStartTStamp() <= endDate) ||
                                    (startDate <= leave.getEndTStamp() && leave.getEndTStamp() <= endDate))) {


                                LeaveItem leaveItem = new LeaveItem();
                                leaveItem.setLeave(context, leave);

                                // Unapproved leaves go to group 1 whatever their dates. Approved
                                // ones are split on the start only: with now at 1,700,000,000,000
                                // ms, a leave starting at 1,699,999,000 s (1,699,999,000,000 ms)
                                // counts as past even if it has not ended yet.
                                if(leave.isApproved()) {
                                    if (leave.getStartTStamp() * 1000L <= now) {
                                        leaveItem.setLeaveGroup(3);
                                        pastLeaves.add(leaveItem);
                                    } else {
                                        leaveItem.setLeaveGroup(2);
                                        upcomingLeaves.add(leaveItem);
                                    }
                                } else {
                                    leaveItem.setLeaveGroup(1);
                                    unapprovedLeaves.add(leaveItem);
                                }

                            }
                        }

                        // Newest request first; requests with equal timestamps fall back to the
                        // higher id first, which keeps the order stable between reloads.
                        Comparator<LeaveItem> comparatorRequestDate = new Comparator<LeaveItem>() {
                            @Override
                            public int compare(LeaveItem item1, LeaveItem item2) {
                                int dateCompare = Long.compare(item2.getLeave().getRequestedTS(), item1.getLeave().getRequestedTS());
                                if(dateCompare == 0) {
                                    return Long.compare(item2.getLeave().getId(), item1.getLeave().getId());
                                }
                                return dateCompare;
                            }
                        };

                        // Upcoming leaves are shown soonest first.
                        Comparator<LeaveItem> comparatorAscending = new Comparator<LeaveItem>() {
                            @Override
                            public int compare(LeaveItem item1, LeaveItem item2) {
                                return Long.compare(item1.getLeave().getStartTStamp(), item2.getLeave().getStartTStamp());
                            }
                        };

                        // Past leaves are shown by latest end first, so the most recently finished
                        // leave is on top.
                        Comparator<LeaveItem> comparatorDescending = new Comparator<LeaveItem>() {
                            @Override
                            public int compare(LeaveItem item1, LeaveItem item2) {
                                return Long.compare(item2.getLeave().getEndTStamp(), item1.getLeave().getEndTStamp());
                            }
                        };

                        // The order of these calls fixes the order of the groups handed to the
                        // listener.
                        sortAndAddGroup(groups, unapproved, unapprovedLeaves, comparatorRequestDate);
                        sortAndAddGroup(groups, upcoming, upcomingLeaves, comparatorAscending);
                        sortAndAddGroup(groups, past, pastLeaves, comparatorDescending);

                        // The groups list is final so the posted Runnable can capture it; the
                        // listener runs on the main thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                onLeavesLoadedInterface.sendLeaves(groups);
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                onLeavesLoadedInterface.onError();
                            }
                        });
                    }

                });
            }

            @Override
            public void onError() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onLeavesLoadedInterface.onError();
                    }
                });
            }

        });

    }

    /**
     * Sorts the items in place and adds them to the group, then appends the group; an empty list
     * adds nothing, so no header is shown for an empty section.
     */
    private void sortAndAddGroup(ArrayList<ExpandableGroup> groups, ExpandableGroup group, List<LeaveItem> groupLeaves, Comparator<LeaveItem> comparator) {
        if(groupLeaves.size() > 0) {
            Collections.sort(groupLeaves, comparator);
            for(int i = 0; i < groupLeaves.size(); i ++) {
                group.add(groupLeaves.get(i));
            }

            groups.add(group);
        }
    }

    /**
     * Delivers one RecyclerItem of WhoIsOnLeaveItemView entries in the order the manager returns
     * them; no sorting is done here.
     */
    public void getWhoIsOnLeave(String startDay, String endDay, final OnLeavesLoadedInterface listener) {
        mLeaveManager.getWhoIsOnLeave(startDay, endDay, new LeaveManager.LeaveLoaderListener() {
            @Override
            public void onLoad(List<Leave> leaves) {
                // Converted to seconds so it can be compared directly with the leave start stamp.
                long now = DateUtil.getCalendarInEmployeeTimeZone().getTimeInMillis() / 1000;

                final RecyclerItem recyclerItem = new RecyclerItem();

                for(int i = 0; i < leaves.size(); i++) {
                    Leave leave = leaves.get(i);
                    leave.setDeserializedValues();

                    // No end check is made, so an approved leave that started earlier still passes
                    // this test whatever its end stamp.
                    if(now >= leave.getStartTStamp() && leave.isApproved()) {
                        // Only show approved leaves that have already started
                        WhoIsOnLeaveItemView leaveItem = new WhoIsOnLeaveItemView();
                        leaveItem.setLeave(leave);
                        recyclerItem.addItem(leaveItem);
                    }
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.sendLeaves(recyclerItem, null);
                    }
                });
            }

            @Override
            public void onError() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }
        });
    }

    /**
     * cacheUsage is passed to the manager unchanged; the LeaveItem is built with the caller's
     * Context before being posted to the main thread.
     */
    public void getLeave(final Context context, long leaveId, boolean cacheUsage, final BaseObjectLoadListener<LeaveItem> listener) {
        mLeaveManager.getLeave(leaveId, cacheUsage, new BaseObjectLoadListener<Leave>() {
            @Override
            public void onEntityLoaded(Leave leave) {
                final LeaveItem leaveItem = new LeaveItem();
                leaveItem.setLeave(context, leave);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEntityLoaded(leaveItem);
                    }
                });
            }

            @Override
            public void onError(final String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(message);
                    }
                });
            }
        });
    }

    public void getLeaveTypes(final OnLeaveTypeLoaderInterface listener) {
        mLeaveManager.getAllLeaveTypes(new LeaveManager.LeaveTypeListener() {
            @Override
            public void loaded(final List<LeaveType> leaveTypes) {
                // Sorts the manager's list in place by lower-cased name using the default locale,
                // so callers get the same list object back in sorted order.
                Collections.sort(leaveTypes, new Comparator<LeaveType>() {
                    @Override
                    public int compare(LeaveType lt1, LeaveType lt2) {
                        return lt1.getName().toLowerCase().compareTo(lt2.getName().toLowerCase());
                    }
                });

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.leaveTypesLoaded(leaveTypes);
                    }
                });
            }

            @Override
            public void onError() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }
        });
    }

    /**
     * action and cancelNote go to approveOrRejectLeave unchanged, and its onCreate result is
     * reported through onLeaveCreated.
     */
    public void approveUnapproveLeave(long leaveId, int action, String cancelNote, final OnLeaveCreateInterface callback) {
        mLeaveManager.approveOrRejectLeave(leaveId, action, cancelNote, new LeaveManager.LeaveCreateListener() {
            @Override
            public void onCreate() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLeaveCreated();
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

    public void createLeave(long employeeId, long leaveTypeId, String startDate, String endDate,
                            String startTime, String endTime, boolean fullDay, String note,
                            final OnLeaveCreateInterface callback) {
        // The manager takes its arguments in a different order from this method (fullDay and note
        // come before the times), so a change to either signature must keep this mapping in step.
        mLeaveManager.createLeave(employeeId, leaveTypeId, startDate, endDate, fullDay, note, startTime, endTime, new LeaveManager.LeaveCreateListener() {
            @Override
            public void onCreate() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLeaveCreated();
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
     * Cancels one leave by id and posts either leaveCanceled or the error text to the main thread.
     */
    public void cancelRequest(long leaveId, final OnLeaveCancelInterface listener) {
        mLeaveManager.cancelLeaves(leaveId, new LeaveManager.LeaveCancelListener() {
            @Override
            public void onCancel() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.leaveCanceled();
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

    /**
     * Joins the employee's per-type entitlement map with all stored leave types by id, then builds
     * one balance item per enabled, known type, sorted by name.
     */
    public void getEmployeeLeaveBalance(final Employee employee, final BalanceLoadListener listener) {
        // This error is delivered at once on the calling thread, not posted, and carries an empty
        // message.
        if(employee == null) {
            listener.onError("");
            return;
        }

        mLeaveManager.getLeaveTypesForEmployee(employee.getId(), new LeaveManager.LeaveTypesListener() {
            @Override
            public void onLoaded(final HashMap<Long, LeaveTypesResponse.EmployeeLeave> employeeLeaveTypeMap) {
                // Runs only after the entitlement map has loaded, so both halves of the join are
                // present together.
                mLeaveManager.getLeaveTypesFromDatabase(new LeaveManager.LeaveTypeListener() {
                    @Override
                    public void loaded(List<LeaveType> leaveTypes) {
                        // The work-day length from settings is truncated to an int and passed on
                        // as minutes per day.
                        int minutesPerDay = (int) SettingsUtil.getWorkDayDuration();

                        ArrayList<LeaveBalanceItem> items = new ArrayList<LeaveBalanceItem>();

                        // Indexes the stored types by id so each entitlement entry can find its
                        // type in one lookup.
                        HashMap<Long, LeaveType> mapLeaveTypes = new HashMap<Long, LeaveType>();
                        for(int i = 0; i < leaveTypes.size(); i ++) {
                            mapLeaveTypes.put(leaveTypes.get(i).getId(), leaveTypes.get(i));
                        }

                        for (Map.Entry<Long, LeaveTypesResponse.EmployeeLeave> entry : employeeLeaveTypeMap.entrySet()) {
                            // Entries for disabled types, or for type ids missing from the
                            // database, are dropped without notice.
                            if(entry.getValue().isEnabled() && mapLeaveTypes.get(entry.getKey()) != null) {
                                LeaveBalanceItem balanceItem = new LeaveBalanceItem();
                                balanceItem.setLeaveType(mapLeaveTypes.get(entry.getKey()));
                                balanceItem.setAmount(mContext, minutesPerDay, entry.getValue().getRemaining());
                                balanceItem.setBalance(mContext, entry.getValue().getEntitled());
                                items.add(balanceItem);
                            }
                        }


                        Collections.sort(items, new Comparator<LeaveBalanceItem>() {
                            @Override
                            public int compare(LeaveBalanceItem lt1, LeaveBalanceItem lt2) {
                                return lt1.getLeaveTypeName().toLowerCase().compareTo(lt2.getLeaveTypeName().toLowerCase());
                            }
                        });

                        // Unlike the error path below, these calls are made directly on the thread
                        // that runs this callback, without posting to the main looper.
                        listener.onLoaded(items);
                    }

                    @Override
                    public void onError() {
                        listener.onError("Database corrupt. Cannot read values");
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

    /**
     * Same two-step join as getEmployeeLeaveBalance but yields items carrying only the remaining
     * amount. Both listener calls here are also made directly, not posted to the main thread.
     */
    public void getEmployeeLeaveItems(long employeeId, final EmployeeLeaveListener listener) {
        mLeaveManager.getLeaveTypesForEmployee(employeeId, new LeaveManager.LeaveTypesListener() {
            @Override
            public void onLoaded(final HashMap<Long, LeaveTypesResponse.EmployeeLeave> employeeLeaveTypeMap) {
                mLeaveManager.getLeaveTypesFromDatabase(new LeaveManager.LeaveTypeListener() {
                    @Override
                    public void loaded(List<LeaveType> leaveTypes) {
                        // The type list is sorted here, and the built items are sorted again
                        // below, so item order follows the final sort.
                        Collections.sort(leaveTypes, new Comparator<LeaveType>() {
                            @Override
                            public int compare(LeaveType lt1, LeaveType lt2) {
                                return lt1.getName().toLowerCase().compareTo(lt2.getName().toLowerCase());
                            }
                        });

                        int minutesPerDay = (int) SettingsUtil.getWorkDayDuration();

                        ArrayList<EmployeeLeaveItem> items = new ArrayList<>();

                        HashMap<Long, LeaveType> mapLeaveTypes = new HashMap<Long, LeaveType>();
                        for(int i = 0; i < leaveTypes.size(); i ++) {
                            mapLeaveTypes.put(leaveTypes.get(i).getId(), leaveTypes.get(i));
                        }

                        for (Map.Entry<Long, LeaveTypesResponse.EmployeeLeave> entry : employeeLeaveTypeMap.entrySet()) {
                            if(!entry.getValue().isEnabled()) {
                                continue;
                            }

                            EmployeeLeaveItem item = new EmployeeLeaveItem();
                            // An item is only added when its type id is found among the stored
                            // types.
                            if(mapLeaveTypes.get(entry.getKey()) != null) {
                                item.setLeaveType(mapLeaveTypes.get(entry.getKey()));
                                item.setRemaining(mContext, minutesPerDay, entry.getValue().getRemaining());
                                items.add(item);
                            }
                        }


                        Collections.sort(items, new Comparator<EmployeeLeaveItem>() {
                            @Override
                            public int compare(EmployeeLeaveItem lt1, EmployeeLeaveItem lt2) {
                                return lt1.getLeaveType().getName().toLowerCase().compareTo(lt2.getLeaveType().getName().toLowerCase());
                            }
                        });

                        listener.onLeavesLoaded(items);
                    }

                    @Override
                    public void onError() {
                        listener.onError("Database corrupt. Cannot read values");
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

    /**
     * Splits a day count into whole days, hours and minutes, with workDayDuration taken as hours
     * per day. For 2.5 days and 8 hours per day the result is "2d, 4h"; for 0.25 days it is one
     * plural hours string for 2; an input that rounds to nothing returns "0".
     */
    public static String getDisplayRemaining(Context context, int workDayDuration, double daysRemaining) {
        // The cast truncates toward zero, so the fraction left is always below one day for
        // positive input.
        int daysInt = (int) daysRemaining;
        // The fraction of a day times hours per day gives whole hours: 0.5 times 8 gives 4.
        int hoursInt = (int) ((daysRemaining - daysInt) * workDayDuration);
        // The hour fraction left over becomes minutes: 0.0625 days at 8 hours per day is 0.5
        // hours, so hoursInt is 0 and minutesInt is 30.
        int minutesInt = (int) (((daysRemaining - daysInt) * workDayDuration - hoursInt) * 60);

        // Round minutes to the nearest quarter hour
        int minMod = minutesInt % 15;
        // Remainders of 8 to 14 round up and 0 to 7 round down: 37 minutes becomes 30 and 38
        // becomes 45.
        if (minMod > 7) {
            minutesInt += (15 - minMod);
        } else {
            minutesInt -= minMod;
        }
        // Rounding up from 53 or more yields 60, which is carried into the hours so minutes stay
        // below 60.
        if (minutesInt >= 60) {
            hoursInt += 1;
            minutesInt -= 60;
        }


        List<String> output = new ArrayList<>();
        // A unit standing alone uses the plural resource; as soon as another unit is present, each
        // part uses the short "d", "h" or "m" form joined by commas.
        if (daysInt > 0) {
            if (hoursInt == 0 && minutesInt == 0) {
                String singularMsg = context.getResources().getQuantityString(R.plurals.number_of_days, daysInt, daysInt);
                output.add(singularMsg);
            } else {
                String days = daysInt + "d";
                output.add(days);
            }

        }
        if (hoursInt > 0) {

            if (daysInt == 0 && minutesInt == 0) {
                String singularMsg = context.getResources().getQuantityString(R.plurals.number_of_hours, hoursInt, hoursInt);
                output.add(singularMsg);
            } else {
                String hours = hoursInt + "h";
                output.add(hours);
            }

        }
        int minRem = minutesInt % 60;
        if (minRem > 0) {
            if (daysInt == 0 && hoursInt == 0) {
                String singularMsg = context.getResources().getQuantityString(R.plurals.number_of_minutes, minRem, minRem);
                output.add(singularMsg);
            } else {
                String minutes = minRem + "m";
                output.add(minutes);
            }
        }

        // Reached when days, hours and minutes are all zero after rounding, including inputs under
        // about 7.5 minutes.
        if (output.size() == 0) {
            return "0";
        }

        return TextUtils.join(", ", output);
    }

    /**
     * Counts filter setup tasks still running; null means no setup is in progress or one has
     * already failed.
     */
    private AtomicInteger mCounter;


    /**
     * Makes sure both filter keys have a stored filter, then calls onFilterLoaded once; either key
     * failing calls onError, so the listener may see two errors.
     */
    public void generateFilters(final Employee employee, final LeaveFilterSetup listener) {
        // Set before starting either task because setupLeaveFilter can succeed on the calling
        // thread when a filter is already stored.
        mCounter = new AtomicInteger(2);


        setupLeaveFilter("prefs:all_leaves_filter", employee, new BaseActionListener() {
            @Override
            public void onActionSuccess() {
                checkTasksLeft(mCounter, listener);
            }

            @Override
            public void onError(String error) {
                // Clearing the counter makes a later success from the other task return early in
                // checkTasksLeft, so onFilterLoaded is not called after an error.
                mCounter = null;
                listener.onError(error);
            }
        });


        setupLeaveFilter("prefs:manage_leave_filter", employee, new BaseActionListener() {
            @Override
            public void onActionSuccess() {
                checkTasksLeft(mCounter, listener);
            }

            @Override
            public void onError(String error) {
                mCounter = null;
                listener.onError(error);
            }
        });
    }

    /**
     * Synchronized so the two completions cannot interleave around the counter; the field is read
     * at call time and handed in, so a null left by an earlier error ends the call.
     */
    synchronized private void checkTasksLeft(AtomicInteger aCounter, LeaveFilterSetup listener) {
        if (aCounter == null) {
            return;
        }
        // Only the call that takes the count from 1 to 0 reports; the field is then cleared so no
        // further completion can report again.
        if (aCounter.decrementAndGet() == 0) {
            listener.onFilterLoaded();
            mCounter = null;
        }
    }

    /**
     * Success is reported on the calling thread when a filter is already stored, or on the main
     * thread after a new default filter is written; errors follow the same pattern.
     */
    private void setupLeaveFilter(final String aKey, final Employee employee, final BaseActionListener listener) {

        if(employee == null) {
            listener.onError("");
            return;
        }

        // An existing stored filter is kept as it is and never replaced by defaults.
        if (getLeaveFilter(aKey) != null) {
            listener.onActionSuccess();
            return;
        }

        // The employee count is read from the database on a new worker thread, which keeps that
        // query off the calling thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int employeeCount = mPersistence.getEmployeeRepository().count();
                    LeavesFilter filter = new LeavesFilter();
                    filter.setDefaultValues(aKey, employee, employeeCount);

                    saveFilter(aKey, filter);

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onActionSuccess();
                        }
                    });
                } catch (SQLException e) {
                    // The exception text goes only to the log; the listener gets a fixed message.
                    Dump.error("Database corrupt. Cannot read values " + e.getMessage());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
            }
        });
        thread.start();
    }



    /**
     * Returns null for a null key or when nothing is stored under the key; otherwise parses the
     * stored JSON into a LeavesFilter.
     */
    @Nullable
    public LeavesFilter getLeaveFilter(final String aKey) {
        if (aKey == null) {
            return null;
        }

        final String json = PrefHelper.getString(aKey);
        if (json == null) {
            return null;
        }
        Gson gson = GsonProvider.getInstance().getNullNotSerialized();

        return gson.fromJson(json, LeavesFilter.class);
    }

    /**
     * Writes the filter as JSON under aKey, replacing any earlier value; getLeaveFilter reads it
     * back with the same Gson setup. A null key is ignored.
     */
    public void saveFilter(String aKey, LeavesFilter aFilter) {
        if (aKey == null) {
            return;
        }

        Gson gson = GsonProvider.getInstance().getNullNotSerialized();

        String json = gson.toJson(aFilter, LeavesFilter.class);

        PrefHelper.putString(aKey, json);
    }

    /**
     * Builds the filter chip row on a worker thread: a header, an optional location chip and a
     * sort chip, in that order. A null filter reports an empty error message at once on the
     * calling thread.
     */
    public void generateLeaveFilterItem(final LeavesFilter filter, @NotNull final BaseObjectLoadListener<RecyclerItem> listener) {
        if(filter == null) {
            listener.onError("");
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final RecyclerItem recyclerItem = new RecyclerItem();
                recyclerItem.addItem(FilterItem.getFilterHeader(mContext));

                final long selectedLocationId = filter.getLocation();
                Location selectedLocation = null;
                // A location id of -1 means no location was chosen, so no lookup is made and no
                // location chip is added.
                if (selectedLocationId != -1L) {

                    try {
                        // A failed lookup is only printed; selectedLocation stays null and the row
                        // is built without a location chip.
                        selectedLocation = mPersistence.getLocationRepository().getById(selectedLocationId);
                    } catch (SQLException se) {
                        se.printStackTrace();
                    }

                    if (selectedLocation != null) {
                        // The location text is passed through truncateText with a limit of 30
                        // before being shown.
                        recyclerItem.addItem(new FilterItem(DateViewUtils.truncateText(selectedLocation.getDisplayText(), 30)));
                    }
                }

                // The sort chip is always added, so the row holds at least the header and this
                // chip.
                boolean sortByLeaveStart = filter.isSortByLeaveStart();
                int sortName = sortByLeaveStart ? R.string.sort_leave_start : R.string.sort_work_start;
                recyclerItem.addItem(new FilterItem(mContext.getString(sortName)));

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEntityLoaded(recyclerItem);
                    }
                });
            }
        });
        thread.start();
    }
}
