/*
 * Loads shift data for Android screens. When the device is online, it first asks the shift
 * managers to fetch shifts from the server. It then reads the shifts back from the local database
 * and turns them into recycler items grouped under day or month headers, along with a publish flag
 * and weekly scheduled hours. Database work runs on new Thread instances or on whatever thread
 * delivers a manager callback, and final results are posted to the main looper.
 * getShiftsWithOffset and getShiftsWithFilter choose a server request by an int mode or filter,
 * and their loader callbacks fall through to loadShifts or loadShiftsWithFilter on success and on
 * failure alike. The bus handlers and both list builders share the listener given to setListener,
 * so it has to be set before any list load.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataErrorEvent;
import com.zensato.app.core.client.bus.DataLoadedEvent;
import com.zensato.app.core.client.logging.Dump;
import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.database.repository.EmployeePositionRepository;
import com.zensato.app.core.database.repository.ShiftEmployeeRepository;
import com.zensato.app.core.database.repository.ShiftRepository;
import com.zensato.app.core.deserialization.AcknowledgmentShift;
import com.zensato.app.core.deserialization.ShiftEmployeeInnerObject;
import com.zensato.app.core.deserialization.shift.ShiftStaffStatus;
import com.zensato.app.core.interfaces.BaseActionListener;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.manager.CreateShiftManager;
import com.zensato.app.core.manager.DTRManager;
import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.manager.TaskManager;
import com.zensato.app.core.model.CreateScheduleBreak;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.EmployeeScheduleBreak;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftEmployee;
import com.zensato.app.core.model.ShiftRequest;
import com.zensato.app.core.model.ShiftTask;
import com.zensato.app.core.util.CustomFilter;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.NetworkUtils;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.AcknowledgeDayItem;
import com.zensato.apps.humandroid.adapter.items.AcknowledgeShiftItem;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.adapter.items.DayItem;
import com.zensato.apps.humandroid.adapter.items.LocationItem;
import com.zensato.apps.humandroid.adapter.items.NotificationDayItem;
import com.zensato.apps.humandroid.adapter.items.NotificationSeeMoreShiftsItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.ui.ShiftItemFactory;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.squareup.otto.Subscribe;
import com.xwray.groupie.Item;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps no list state between calls: every load builds a fresh RecyclerItem, and the only fields
 * that change after construction are the shared listener and the network-load counter.
 */
public class ShiftsPresenter {

    // Private members
    private ShiftsManager mShiftsManager;
    private StaffManager  mStaffManager;
    private PreferencesManager mPreferencesManager;
    private LocationManager mLocationManager;
    private TaskManager mTaskManager;
    private CreateShiftManager mCreateManager;
    private DTRManager mDTRManager;
    /**
     * Source of every repository read in this class; its getters are called from the worker
     * threads this class starts as well as from manager callback threads.
     */
    private AppPersistence mViewPersistence;
    private Context mContext;
    /**
     * Receives results from loadShifts and loadShiftsWithFilter and errors from the bus. Only
     * onError(DataErrorEvent) checks it for null, so the list paths need it set beforehand.
     */
    private ShiftsPresenterListener mListener;
    /**
     * Counts outstanding DataLoadedEvents. While it is null, onShiftsLoaded ignores every event;
     * when a decrement reaches zero it is cleared, so completion is reported once.
     */
    private AtomicInteger mCounter;

    /**
     * Receiver for the main shift list. onItemsLoaded carries the mixed header and shift items,
     * the shift to feature (which may be null), whether any manageable listed shift needs
     * publishing, and the hours total, which is non-zero only from loadShifts in mode 0.
     */
    public interface ShiftsPresenterListener {
        void onNetworkLoadComplete();

        void onItemsLoaded(RecyclerItem itemsToShow, Shift upcomingShift, boolean anyNeedsPublish, float totalScheduledHours);

        void onError(String message);
    }

    /**
     * sendOpenShiftAction uses this for both sending and cancelling a request, so onRequestSuccess
     * fires for a successful request and for a successful cancel.
     */
    public interface OpenShiftRequestListener {
        void onRequestSuccess();

        void onError(String errorMsg);
    }

    /**
     * onTasksDisabled is reported instead of a fetch when business prefs exist and turn shift
     * tasks off.
     */
    public interface ShiftTaskLoader {
        void onTasksLoaded(List<ShiftTask> tasks);

        void onTasksDisabled();

        void onError(String errorMsg);
    }

    /**
     * loadUpcomingOrCurrentShift calls exactly one of these methods per call, posted to the main
     * looper.
     */
    public interface UpcomingShiftListener {
        void onUpcomingShift(CustomShiftItem upcomingShift);

        void onNoUpcoming();
    }

    public interface ShiftCreateUpdateListener {
        void onShiftSuccess(Shift createdOrUpdatedShift);

        void onError(String errorMsg);
    }

    /**
     * shiftIDs and action are the same values that were passed to sendAcknowledge.
     */
    public interface AcknowledgeShiftListener {
        void onAcknowledgedAction(String shiftIDs, int action);
        void onError(String errorMsg);
    }

    /**
     * checkForUnacknowledged picks onShouldAcknowledge only when the server count is above zero. A
     * zero count, a failed count, missing prefs and a disabled feature all lead to onShowShifts.
     */
    public interface AcknowledgeCheckListener {
        void onShouldAcknowledge();
        void onShowShifts();
    }

    /**
     * loadGeoLocationForShift delivers exactly one of these methods per call, always posted to the
     * main looper.
     */
    public interface ShiftLocationListener {
        void onLocationDataLoaded(LocationItem locationItem);
        void onLocationError(String errorMsg);
    }

    public interface ShiftDeleteListener {
        void onShiftDeleted();
        void onError(String errorMsg);
    }

    public interface ShiftsPublishListener {
        void onShiftsPublished();
        void onError(String errorMsg);
    }

    /**
     * createEventDots passes a set of distinct days; a month with no shifts still reports
     * onSuccess with an empty set.
     */
    public interface CalendarDaysListener {
        void onSuccess(HashSet<CalendarDay> daysToBeAdded);
        void onError();
    }

    /**
     * The Integer count is null when setupShiftsBar was told not to fetch notifications first.
     */
    public interface BarSetupListener {
        void onShowNotificationsBar(Integer unreadNotificationsCount);
        void onShowFilterBar(Integer unreadNotificationsCount);
        void onError(String errorMsg);
    }

    /**
     * shiftIDs is the IDs of the listed shifts joined with a comma and a space; hasReachedEnd
     * tells a pager to stop requesting pages.
     */
    public interface ShiftItemsAcknowledgeListener {
        void onShiftsLoaded(List<Item> items, String shiftIDs, boolean hasReachedEnd);
        void onError(String errorMsg);
    }

    public enum ShiftLoadMode {
        MY_SHIFTS, ALL_SHIFTS, MY_LOCATION;
    }

    public ShiftsPresenter(Context context, AppPersistence viewPersistence, ShiftsManager manager, StaffManager staffManager,
                           PreferencesManager preferencesManager, LocationManager locationManager, TaskManager taskManager,
                           CreateShiftManager createManager, DTRManager dtrManager) {
        mContext          = context;
        mViewPersistence  = viewPersistence;
        mShiftsManager    = manager;
        mStaffManager     = staffManager;
        mPreferencesManager = preferencesManager;
        mLocationManager = locationManager;
        mTaskManager      = taskManager;
        mCreateManager    = createManager;
        mDTRManager       = dtrManager;
        // Registration happens last, after every field the handlers read has been assigned.
        BusProvider.getEventBus().register(this);
    }

    /**
     * Resolves a displayable location on a new thread. A nonzero remote location id is looked up
     * directly; zero falls back to the shift's position. Each branch posts exactly one listener
     * callback to the main looper, and an SQLException is treated the same as a missing row.
     */
    public void loadGeoLocationForShift(final Shift shift, final ShiftLocationListener locationListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (shift.getRemoteLocationId() != 0) {
                    Location location = null;
                    try {
                        // A failed read leaves location null, which sends this call into the error
                        // branch below.
                        location = mViewPersistence.getLocationRepository().get(shift.getRemoteLocationId());
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    if (location != null) {
                        final Location finalLocation = location;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // The LocationItem is built inside the main-looper runnable, so
                                // the listener receives it on the main thread.
                                final LocationItem item = new LocationItem(finalLocation);
                                locationListener.onLocationDataLoaded(item);
                            }
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                locationListener.onLocationError("");
                            }
                        });
                    }

                } else {
                    // Called on this worker thread, so the position and location reads stay off
                    // the main thread.
                    fetchLocationForPosition(shift, locationListener);
                }
            }
        }).start();
    }

    /**
     * Reads the database synchronously, so callers must be on a worker thread. It finds the
     * shift's position and then that position's location. Any path that misses the early return
     * (no position, no location, or an SQLException) ends in the single onLocationError post at
     * the bottom.
     */
    private void fetchLocationForPosition(final Shift shift, final ShiftLocationListener geoLocationListener) {
        try {
            Position position = mViewPersistence.getPositionRepository().get(shift.getPosition());
            if (position != null) {
                long locationId = position.getLocationId();
                Location location = null;
                // A location id of -1 is never looked up. Instead, a Location with id -1 is built
                // from the business name and address stored in prefs, so business prefs must be
                // present.
                if (locationId == -1) {
                    AdminBusinessResponse adminBusinessResponse = PrefHelper.getBusinessPrefs();
                    location = new Location(-1, adminBusinessResponse.getName(), adminBusinessResponse.getAddress());
                } else {
                    try {
                        location = mViewPersistence.getLocationRepository().get(locationId);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                if (location != null) {
                    final Location finalLocation = location;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            final LocationItem item = new LocationItem(finalLocation);
                            geoLocationListener.onLocationDataLoaded(item);
                        }
                    });
                    // Returning here stops the error post at the end of the method from firing as
                    // well.
                    return;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                geoLocationListener.onLocationError("");
            }
        });
    }

    /**
     * Counts down pending network loads. Each DataLoadedEvent decrements mCounter, and only the
     * event that brings it to zero nulls it and calls onNetworkLoadComplete. Example: with the
     * counter at 3, two events are ignored and the third reports completion; any later event is
     * dropped because the counter is then null.
     */
    @Subscribe
    public void onShiftsLoaded(DataLoadedEvent event) {
        if (mCounter == null) {
            return;
        }

        if (mCounter.decrementAndGet() != 0) {
            return;
        }

        // Clearing the counter before the callback means duplicate events arriving after
        // completion cannot call onNetworkLoadComplete a second time.
        mCounter = null;
        mListener.onNetworkLoadComplete();
    }

    /**
     * Builds the main list from the database on the calling thread, for week offsets startLimit
     * through endLimit inclusive, and posts one result to mListener on the main looper. The int
     * mode selects the query and the filters. Mode 0 reads only the current employee's shifts,
     * sums their hours and adds no day headers. Mode 1 keeps open shifts the employee is not on.
     * Mode 6 returns an empty list early when the employee has neither broad nor per-position
     * management rights.
     */
    private void loadShifts(final int startLimit, final int endLimit, final Shift nextShift, final int mode){
        final Employee employee = PrefHelper.getCurrentEmployee();
        // Without a saved employee nothing can be queried, so only the error is posted and no
        // items are sent.
        if (employee == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError(mContext.getString(R.string.data_load_error));
                }
            });
            return;
        }

        final AdminBusinessResponse adminBusinessResponse = PrefHelper.getBusinessPrefs();

        final RecyclerItem mItemsToShow = new RecyclerItem();
        final Calendar calendar = DateUtil.getCalendarInEmployeeTimeZone();
        // Broad management needs both shift publishing enabled for the business and
        // modify-or-supervise rights. Business prefs must be present here, since they are read
        // without a null check.
        boolean isAllowedToManageShifts = adminBusinessResponse.getShiftPublishEnabled() && Employee.checkModifyOrSupervise(employee);

        try {
            // start checking permission
            HashSet<Long> positionIDsForManageIDs = new HashSet<>();
            if (!isAllowedToManageShifts) {
                // Queried only when the broad right is missing. With the broad right this set
                // stays empty and is never consulted, because canManageShift stays true.
                positionIDsForManageIDs = mViewPersistence.getPermissionRepository().getPositionIdsForManage(employee.getId());

                // Mode 6 without any manageable position shows an empty list
                if (mode == 6 && positionIDsForManageIDs.isEmpty()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onItemsLoaded(new RecyclerItem(), nextShift, false, 0);
                        }
                    });
                    return;
                }
            }

            ShiftRepository shiftRepository = mViewPersistence.getShiftRepository();
            // Tracks the UTC midnight of the latest day header. It starts at today's midnight and
            // is moved forward each time a header is added.
            final Calendar upcomingCalendar = DateUtil.getCalendarInUTCTimeZone();
            upcomingCalendar.set(Calendar.HOUR_OF_DAY, 0);
            upcomingCalendar.set(Calendar.MINUTE, 0);
            upcomingCalendar.set(Calendar.SECOND, 0);
            upcomingCalendar.set(Calendar.MILLISECOND, 0);
            int startOfWeek = PrefHelper.getStartOfWeek();
            // Absolute raw offset in seconds, for example 18000 for a zone at UTC-5. Daylight
            // saving is not part of a raw offset.
            int timezoneOffsetInSec = Math.abs(DateUtil.getEmployeeTimeZone().getRawOffset() / 1000);
            // Factory type 2 is used for mode 0 and type 1 for every other mode.
            ShiftItemFactory shiftItemFactory = ShiftItemFactory.createFactory(mode != 0 ? 1 : 2, mViewPersistence);
            boolean anyNeedsPublish = false;
            float totalScheduledHours = 0;

            //Loop through weeks
            for (int i = startLimit; i <= endLimit; i++) {
                long weekStart = DateUtil.getWeekStart(startOfWeek, i);
                long weekEnd = DateUtil.getWeekEnd(startOfWeek, i);

                // Subtract one day, to include shifts that start the previous day (if show overnight shifts is enabled)
                long startDay = weekStart - 60 * 60 * 24;
                // The query range is wider than the week at both ends. Example: in a UTC-5 zone
                // the query covers weekStart minus 86400 seconds through weekEnd plus 18000
                // seconds; the filters below then trim the result back to the week.
                long endDay = weekEnd + timezoneOffsetInSec;
                HashSet<Long> shiftIDs = new HashSet<>();
                // Only mode 1 fills this set; its shift IDs are excluded from the mode-1 list
                // below.
                if (mode == 1) {
                    shiftIDs = shiftRepository.getShiftsSetForEmployee(mViewPersistence.getShiftEmployeeRepository(), startDay, endDay, employee);
                }
                List<Shift> shifts;

                if (mode == 0) {
                    // All shifts assigned to the current employee
                    shifts = shiftRepository.getShiftsForEmployeeBetween(mViewPersistence.getShiftEmployeeRepository(), startDay, endDay, employee);
                } else {
                    // All shifts regardless of the current employee
                    shifts = shiftRepository.getShiftsBetween(startDay, endDay);
                }

                // A week with no shifts adds neither a header nor any hours.
                if (shifts.size() == 0) {
                    continue;
                }

                // Each week with shifts adds its own hours to the total.
                if (mode == 0) {
                    // Hours use the plain week bounds recomputed inside getTotalScheduledHours,
                    // not the widened query range, and are summed only in mode 0.
                    totalScheduledHours += getTotalScheduledHours(shifts, i, adminBusinessResponse.getShowOvernightShifts(), employee, adminBusinessResponse);
                }

                // Reset for every week, so the first kept shift of each week always opens a new
                // header when headers are in use.
                DayItem dayLabel = null;

                for (int j = 0; j < shifts.size(); j++) {
                    // Get appropriate shift object
                    Shift shift = shifts.get(j);

                    // Do not include shifts that end before the week starts
                    boolean gotStartOfWeek = true;
                    // A shift picked up through the extra leading day but ending before weekStart
                    // belongs entirely to the previous week.
                    if (shift.getEndTStamp() < weekStart) {
                        gotStartOfWeek = false;
                    }

                    // Exclude shifts that start before the week,
                    // if overnight is disabled
                    if (!adminBusinessResponse.getShowOvernightShifts() && shift.getStartTStamp() < weekStart) {
                        gotStartOfWeek = false;
                    }
                    // In mode 1 keep only open shifts the employee is not assigned to
                    boolean idNotNull = true;
                    // In mode 1 a shift survives only when it is open and its ID is not in
                    // shiftIDs.
                    if ((mode == 1) && (shiftIDs.contains(shift.getId()) || !shift.isOpenShift())) {
                        idNotNull = false;
                    }

                    if (!gotStartOfWeek || !idNotNull) {
                        continue;
                    }

                    //Items in the RecyclerItem consists of both day header items and shift items.
                    //We group the shifts per day.
                    //dayLabel keeps track of the header.
                    //No day headers in mode 0.
                    if (mode != 0 && (dayLabel == null || shift.getStartTStamp() > ((upcomingCalendar.getTimeInMillis() / 1000) + 60 * 60 * 24 - 1))) {
                        // A shift more than 86399 seconds after the current header's UTC midnight
                        // starts a new day. Example: with the header at midnight M, a shift at
                        // M+3600 stays under it, while a shift at M+86400 gets a new header. The
                        // header's own date is midnight in the employee's time zone.
                        calendar.setTimeInMillis(shift.getStartTStamp() * 1000);
                        calendar.setTime(calendar.getTime());
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);

                        dayLabel = new DayItem();
                        dayLabel.setDate(calendar.getTime());
                        dayLabel.setTimestamp(calendar.getTimeInMillis() / 1000);

                        //Add item to RecyclerItem
                        mItemsToShow.addItem(dayLabel);
                        // Moving the tracker to this shift's UTC midnight resets the one-day
                        // window that the next header test uses.
                        upcomingCalendar.setTimeInMillis(shift.getStartTStamp() * 1000);
                        upcomingCalendar.set(Calendar.HOUR_OF_DAY, 0);
                        upcomingCalendar.set(Calendar.MINUTE, 0);
                        upcomingCalendar.set(Calendar.SECOND, 0);
                        upcomingCalendar.set(Calendar.MILLISECOND, 0);
                    }

                    // Create shift obj
                    boolean canManageShift = true;
                    if (!isAllowedToManageShifts) {
                        // Without the broad right, a shift counts as manageable only when its
                        // position is in the manage set. This affects only the publish flag; the
                        // shift is listed either way.
                        canManageShift = positionIDsForManageIDs.contains(shift.getPosition());
                    }
                    // Every shift that passes the filters is added, manageable or not.
                    mItemsToShow.addItem(shiftItemFactory.buildItem(mContext, shift.getId(), shift));

                    // One manageable shift needing publish is enough to set the flag for the whole
                    // result.
                    if (canManageShift && shift.needsPublish()) {
                        anyNeedsPublish = true;
                    }
                }
            }

            final boolean finalAnyNeedsPublish = anyNeedsPublish;
            final float finalTotalScheduledHours = totalScheduledHours;
            // One post carries the whole list, so the listener never sees partial results from
            // this path.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                    //Update Adapter and listener
                    mListener.onItemsLoaded(mItemsToShow, nextShift, finalAnyNeedsPublish, finalTotalScheduledHours);
                }
            });
        } catch (SQLException e) {
            // On an SQLException the items built so far are dropped and only onError is posted.
            e.printStackTrace();

            // Handle error
            Dump.error("Database corrupt. Cannot read values: " + e.getMessage());

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError("Database corrupt. Cannot read values");
                }
            });
        }
    }

    // Sums the hours of the week's shifts, skipping shifts where the employee is on call.
    private float getTotalScheduledHours(List<Shift> shifts, int currentWeek, boolean showOvernight, Employee existingEmployee, AdminBusinessResponse adminBusinessResponse) {
        int startOfWeek = PrefHelper.getStartOfWeek();
        long startDay = DateUtil.getWeekStart(startOfWeek, currentWeek);
        long endDay = DateUtil.getWeekEnd(startOfWeek, currentWeek);
        float totalHours = 0;
        ShiftEmployeeRepository shiftEmployeeRepository = mViewPersistence.getShiftEmployeeRepository();
        boolean isOnCallEmployee;

        for (int i = 0; i < shifts.size(); i++) {
            Shift shift = shifts.get(i);
            shift.setDeserializedValues();
            if (Shift.isShiftPublished(adminBusinessResponse, shift)) {
                continue;
            }

            isOnCallEmployee = false;
            try {
                // An SQLException leaves isOnCallEmployee false, so the shift is still counted.
                List<ShiftEmployee> shiftEmployees = shiftEmployeeRepository.getShiftEmployeesByShift(shift);
                for(int j = 0; j < shiftEmployees.size(); j++) {
                    // The flag is overwritten for each row and the loop breaks on the first match,
                    // so the shift is skipped only when a row for this employee carries the
                    // on-call mark.
                    isOnCallEmployee = (shiftEmployees.get(j).getEmployeeId() == existingEmployee.getId()) && shiftEmployees.get(j).isOnCallEmployee();

                    if (isOnCallEmployee) {
                        break;
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            if (isOnCallEmployee) {
                continue;
            }

            long startTStamp = shift.getStartTStamp();
            long endTStamp   = shift.getEndTStamp();
            long duration;

            if (showOvernight) {
                // Overlapping shift, PARTIALLY within the week range
                // then count based on the overlap period only.
                if (startDay <= startTStamp && endTStamp <= endDay) {
                    // The shift lies fully inside the week. Both ends are inclusive: a shift from
                    // S to S+7199 gives 7200 seconds, which is 2.0 hours.
                    duration = endTStamp - startTStamp + 1;
                } else if (startTStamp <= startDay && startDay <= endTStamp && endTStamp <= endDay) {
                    // The shift started before the week and ends inside it, so it counts from the
                    // week start. Example: a start at startDay-3600 and an end at startDay+7199
                    // give 7200 seconds.
                    duration = endTStamp - startDay + 1;
                } else if (startDay <= startTStamp && startTStamp <= endDay && endDay <= endTStamp) {
                    // The shift starts inside the week and runs past it, so it counts only up to
                    // endDay.
                    duration = endDay - startTStamp + 1;
                } else {
                    // Every other case adds nothing, including a shift that begins before the week
                    // and ends after it.
                    continue;
                }
            } else {
                // With overnight display off, a shift belongs to the week in which it starts.
                if (startDay > startTStamp || startTStamp > endDay) {
                    continue;
                }

                // Counts the full length wherever the shift ends; for example, S to S+7200 gives
                // 2.0 hours.
                duration = endTStamp - startTStamp;
            }

            // Convert seconds to hours
            totalHours += (float) duration / 3600f;
        }

        return totalHours;
    }

    /**
     * Reloads a shift and builds its list item with the given factory type
     * @param shiftId shift id
     */
    public void reloadShiftItem(final int type, final long shiftId, final BaseObjectLoadListener<CustomShiftItem> listener) {
        mShiftsManager.getOneShift(shiftId, new BaseObjectLoadListener<Shift>() {
            @Override
            public void onEntityLoaded(final Shift shiftEntity) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final CustomShiftItem item = ShiftItemFactory.createFactory(type ,mViewPersistence).buildItem(mContext, shiftEntity.getId(), shiftEntity);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onEntityLoaded(item);
                            }
                        });
                    }
                }).start();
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

    /**
     * Picks a shift to feature, on a new thread. A shift the employee is working right now takes
     * priority over the next upcoming one. With several current shift IDs, the first from the
     * HashSet iterator is used, and that order is not defined. The item is built with factory type
     * 2. Finding no shift, or hitting an SQLException, leads to onNoUpcoming.
     */
    public void loadUpcomingOrCurrentShift(final Employee existingEmployee, final UpcomingShiftListener listener) {
        new Thread (new Runnable() {
            @Override
            public void run() {
                try {
                    ShiftEmployeeRepository shiftEmployeeRepository = mViewPersistence.getShiftEmployeeRepository();
                    ShiftRepository shiftRepository = mViewPersistence.getShiftRepository();
                    ShiftEmployee upcomingShiftEmployee = shiftEmployeeRepository.getNextShiftForEmployee(shiftRepository, existingEmployee);
                    //Check and see if the user is currently working
                    HashSet<Long> currentShiftIDs = shiftRepository.getCurrentShiftIDsForEmployee(existingEmployee, mViewPersistence);
                    Shift currentShift = null;
                    Iterator it = currentShiftIDs.iterator();
                    if (it.hasNext()) {
                        currentShift =  mViewPersistence.getShiftRepository().get((Long) it.next());
                    }

                    if ((upcomingShiftEmployee == null || upcomingShiftEmployee.getShift() == null) && currentShift == null) {
                        //No shift can be found
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onNoUpcoming();
                            }
                        });
                        return;
                    }

                    // Reaching this line means at least one shift was found, so when currentShift
                    // is null both upcomingShiftEmployee and its shift are non-null.
                    if (currentShift == null) {
                        currentShift = upcomingShiftEmployee.getShift();
                    }
                    final CustomShiftItem item = ShiftItemFactory.createFactory(2, mViewPersistence).buildItem(mContext, currentShift.getId(), currentShift);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUpcomingShift(item);
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onNoUpcoming();
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Online, asks the server for the week at startLimit through a request chosen by mode; the
     * loader callback then loads weeks startLimit through endLimit from the database via
     * loadShifts. Offline, or in mode 5 with no saved filter, it goes straight to
     * loadFromDatabase. Mode 5 with a filter hands off to getShiftsWithFilter. When online, a mode
     * outside 0 to 7 sends no request and produces no callback.
     */
    public void getShiftsWithOffset(Context context, final int startLimit, final int endLimit, List<DTRObject> dtrObjects, boolean isEmptyState, final Shift nextShift, int mode) {
        if (NetworkUtils.isNetworkConnected(context)) {
            final boolean showImage = isEmptyState;

            final Employee existingEmployee = PrefHelper.getCurrentEmployee();
            ShiftsManager.ShiftsNetworkLoader networkLoader = new ShiftsManager.ShiftsNetworkLoader() {
                @Override
                public void onShiftsLoaded() {
                    // A nextShift supplied by the caller, or an empty state, passes through
                    // unchanged. Otherwise a shift the employee is late for wins over the next
                    // scheduled shift, and if neither exists the value stays null.
                    Shift upcomingShift = nextShift;
                    if (nextShift == null && !showImage) {
                       Employee employee = PrefHelper.getCurrentEmployee();
                       try{
                           ShiftEmployee nextShiftForEmployee = mViewPersistence.getShiftEmployeeRepository().getNextShiftForEmployee(mViewPersistence.getShiftRepository(), employee);
                           ShiftEmployee isEmployeeLate = mViewPersistence.getTimeClockRepository().isEmployeeLateForShift(employee, mViewPersistence.getShiftEmployeeRepository(), mViewPersistence.getShiftRepository());

                           // Employee is late for a shift
                           if (isEmployeeLate != null) {
                               upcomingShift = isEmployeeLate.getShift();
                           // They just don't have shift right now
                           } else {
                               if (nextShiftForEmployee != null) {
                                   upcomingShift = nextShiftForEmployee.getShift();
                               } else {
                                   upcomingShift = null;
                               }
                           }
                       } catch (SQLException e) {
                           // On failure the value stays null, because this branch only runs when
                           // nextShift is null.
                           e.printStackTrace();
                       }
                    }
                    // Runs on whatever thread the manager uses to deliver onShiftsLoaded, so the
                    // database reads in loadShifts happen on that thread too.
                    loadShifts(startLimit, endLimit, upcomingShift, mode);
                }

                @Override
                public void onError() {
                    // A failed request still loads from the database and is handled exactly like a
                    // success.
                    onShiftsLoaded();//if getShifts fails, show data from DB.
                }
            };

            // Only the week at startLimit is requested from the server, while the database pass
            // covers every week through endLimit.
            if (mode == 7) {
                mShiftsManager.getWeekShifts(existingEmployee, startLimit, 7, networkLoader);
            } else if (mode == 0) {
                mShiftsManager.getWeekShifts(existingEmployee, startLimit, 0, networkLoader);
            } else if (mode == 3) {
                mShiftsManager.getWeekShifts(existingEmployee, startLimit, 3, networkLoader);
            } else if (mode == 2) {
                mShiftsManager.getWeekShiftsForDefaultFilter(startLimit, networkLoader);
            } else if (mode == 4) {
                mShiftsManager.getWeekShiftsForMyLocations(startLimit, networkLoader);
            } else if (mode == 1) {
                mShiftsManager.getOpenShifts(null, startLimit, networkLoader);
            } else if (mode == 6) {
                mShiftsManager.getWeekShifts(existingEmployee, startLimit, 6, networkLoader);
            } else if (mode == 5){
                // Mode 5 reads the saved custom filter, falling back to the default filter when
                // the custom one is missing or empty.
                final CustomFilter customFilter = loadCustomFilter();
                if (customFilter == null) {
                    loadFromDatabase(startLimit, endLimit, nextShift, mode);
                }
                else {
                    // The filter lists are copied before the hand-off, and skills are taken from
                    // getSkillsLong here.
                    final ArrayList<Long> positionsFilter = new ArrayList<>(customFilter.getPositions());
                    final ArrayList<Long> employeesFilter = new ArrayList<>(customFilter.getEmployees());
                    final ArrayList<Long> skillsFilter = new ArrayList<>(customFilter.getSkillsLong());
                    final ArrayList<Long> remoteLocations = new ArrayList<>(customFilter.getLocations());
                    getShiftsWithFilter(context, startLimit, endLimit,dtrObjects, isEmptyState, positionsFilter, employeesFilter, skillsFilter, remoteLocations, nextShift);
                }
            }
        } else {
            loadFromDatabase(startLimit, endLimit, nextShift, mode);
        }
    }

    /**
     * Parses the custom filter JSON from prefs. If that parses to null or reports isEmpty, it
     * parses the default filter instead. The result can still be null.
     */
    public CustomFilter loadCustomFilter() {
        Gson gson = GsonProvider.getInstance().getNullNotSerialized();
        Type type = new TypeToken<CustomFilter>(){}.getType();
        CustomFilter filter;
        String json = PrefHelper.getString("prefs:shift_custom_filter");
        // For a non-null gson the instanceof test is true, so parsing goes through
        // GsonInstrumentation.fromJson.
        filter = (CustomFilter) (!(gson instanceof Gson) ? gson.fromJson(json, type) : GsonInstrumentation.fromJson(gson,json, type));
        if (filter == null || filter.isEmpty()) {
            String json1 = PrefHelper.getString("prefs:shift_default_filter");
            filter = (CustomFilter) (!(gson instanceof Gson) ? gson.fromJson(json1, type) : GsonInstrumentation.fromJson(gson,json1, type));
        }
        return filter;
    }

    //Runs on a separate thread because it reads from the DB
    public void loadFromDatabase(final int startLimit, final int endLimit, final Shift nextShift, final int mode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadShifts(startLimit, endLimit, nextShift, mode);
            }
        }).start();
    }

    /**
     * Asks the manager for the current employee's shifts in the given month and collects the
     * distinct days, in the employee's time zone, on which any shift starts. Example: two shifts
     * starting on the same day add only one CalendarDay to the HashSet. Both success and error are
     * posted to the main looper.
     */
    public void createEventDots(final int month, final CalendarDaysListener listener) {
        Employee existingEmployee = PrefHelper.getCurrentEmployee();
        ShiftsManager.ShiftsEventsLoader networkLoader = new ShiftsManager.ShiftsEventsLoader() {
            @Override
            public void onShiftsLoaded(List<Shift> shifts) {
                final HashSet<CalendarDay> daysToBeAdded = new HashSet<>();

                if (shifts != null && shifts.size() > 0) {
                    Calendar calendar = DateUtil.getCalendarInEmployeeTimeZone();

                    for (int i=0; i<shifts.size(); i++) {
                        Shift shift = shifts.get(i);
                        shift.setDeserializedValues();
                        calendar.setTimeInMillis(shift.getStartTStampMillis());
                        daysToBeAdded.add(new CalendarDay(calendar));
                    }
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(daysToBeAdded);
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
        };

        mShiftsManager.getEmployeeShiftsForEvents(existingEmployee, month, networkLoader);
    }

    @Subscribe
    public void onError(DataErrorEvent event) {
        if (mListener == null) {
            // No listener attached
            return;
        }

        mListener.onError(event.getError());
    }

    public void setListener(ShiftsPresenterListener listener) {
        mListener = listener;
    }

    /**
     * Returns true only when both the employee and the business prefs exist and the employee's
     * group id is at most the notes-required value. Example: group 2 against a required 3 passes,
     * while group 4 fails.
     */
    public boolean checkNotesPermission() {
        Employee currentEmployee = PrefHelper.getCurrentEmployee();
        AdminBusinessResponse businessPrefs = PrefHelper.getBusinessPrefs();
        return currentEmployee != null && businessPrefs != null && (currentEmployee.getGroupId() <= businessPrefs.getNotesRequiredPermission());
    }

    /**
     * Finds the logged-in user among the shift's eligible employees and returns their
     * open-conflict messages as bulleted lines. It returns null when there is no staff status,
     * when the user is not listed, when their status is 2 or 3, or when they have no conflicts.
     * Only the first matching entry is considered.
     */
    public String checkForOpenConflicts(final Shift shiftData, Employee loggedInUser) {
        if (shiftData.getStaffStatus() == null) {
            return null;
        }

        List<ShiftStaffStatus.InnerEmployee> innerEmployees = shiftData.getStaffStatus().getEligibleForShift();

        for (int i = 0; i < innerEmployees.size(); i++) {
            if (innerEmployees.get(i).getEmployeeId() == loggedInUser.getId()) {
                //No message for statuses 2 and 3
                int status = innerEmployees.get(i).getStatus();
                if (status == 3 || status == 2) {
                    return null;
                } else {
                    List<String> openMessages = new ArrayList<>();
                    HashSet<String> conflicts = innerEmployees.get(i).getOpenConflictsMessages();
                    if (conflicts.size() == 0 ) {
                        return null;
                    } else {
                        // Each message gets a bullet and a space in front, and the lines are
                        // joined with newlines. Two messages A and B become two bulleted lines in
                        // HashSet iteration order.
                        for (String s : conflicts) {
                            openMessages.add("\u2022 " + s);
                        }
                        return TextUtils.join("\n", openMessages);
                    }
                }

            }
        }
        return null;
    }

    /**
     * if no request is given then we will send out an open shift request
     * otherwise the user is canceling the request
     * @param shiftData shift object
     * @param openShiftRequest existing request
     * @param openShiftRequestListener listener
     */
    public void sendOpenShiftAction(final Shift shiftData, ShiftRequest openShiftRequest, final OpenShiftRequestListener openShiftRequestListener) {
        if (openShiftRequest == null) {
            // Listener methods run on whatever thread the manager calls back on; nothing is posted
            // to the main looper here.
            mShiftsManager.requestOpenShift(shiftData, new BaseActionListener() {
                @Override
                public void onActionSuccess() {
                    openShiftRequestListener.onRequestSuccess();
                }

                @Override
                public void onError(String errorMsg) {
                    openShiftRequestListener.onError(errorMsg);
                }
            });
        } else {
            //Cancel Request
            Employee employee = PrefHelper.getCurrentEmployee();
            // With no saved employee, the cancel is not sent and neither listener method fires.
            if (employee == null) {
                return;
            }

            mShiftsManager.cancelOpenShiftRequest(openShiftRequest.getRequestId(), employee, shiftData, new BaseActionListener() {
                @Override
                public void onActionSuccess() {
                    openShiftRequestListener.onRequestSuccess();
                }

                @Override
                public void onError(String message) {
                    openShiftRequestListener.onError(message);
                }
            });
        }
    }

    // Custom filter shifts
    public void getShiftsWithFilter(Context context, final int startLimit, final int endLimit, List<DTRObject> dtrObjects, boolean isEmptyState, final ArrayList<Long> positionsFilter, final ArrayList<Long> employeesFilter, final ArrayList<Long> skillsFilter, final ArrayList<Long> locationsFilter, final Shift nextShift) {
        if (NetworkUtils.isNetworkConnected(context)) {

            final boolean showImage = isEmptyState;

            ShiftsManager.ShiftsNetworkLoader networkLoader = new ShiftsManager.ShiftsNetworkLoader() {
                @Override
                public void onShiftsLoaded() {
                    // Unlike getShiftsWithOffset, no late-for-shift check is made here: only the
                    // next scheduled shift replaces a null nextShift, and a missing employee
                    // leaves it null.
                    Shift upcomingShift = nextShift;
                    if (nextShift == null && !showImage) {
                        ShiftEmployeeRepository shiftEmployeeRepository = mViewPersistence.getShiftEmployeeRepository();
                        Employee employee = PrefHelper.getCurrentEmployee();
                        if (employee != null) {
                            try{
                                ShiftEmployee nextShiftForEmployee = shiftEmployeeRepository.getNextShiftForEmployee(mViewPersistence.getShiftRepository(), employee);
                                if (nextShiftForEmployee != null) {
                                    upcomingShift = nextShiftForEmployee.getShift();
                                }
                            }catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    loadShiftsWithFilter(startLimit, endLimit, dtrObjects, showImage, employeesFilter, skillsFilter, locationsFilter, upcomingShift);
                }

                @Override
                public void onError() {
                    onShiftsLoaded();//if getShifts fails, show data from DB.
                }
            };

            // getAllPositions delivers its list on the main looper, so the server request is
            // started from the main thread.
            getAllPositions(positionsFilter, employeesFilter, new BaseListLoadListener<Long>() {
                @Override
                public void onListLoaded(List<Long> entities) {
                    final ArrayList<Long> positions = new ArrayList<>(entities);
                    mShiftsManager.getWeekShiftsFilter(positions, startLimit, networkLoader);
                }


                @Override
                public void onError(String error) {
                    networkLoader.onError();
                }
            });

        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadShiftsWithFilter(startLimit, endLimit, dtrObjects, isEmptyState, employeesFilter, skillsFilter, locationsFilter, nextShift);
                }
            }).start();
        }
    }

    public void reloadShiftsFromDB(final int startLimit, final int endLimit, List<DTRObject> data, boolean isEmptyState, final Shift nextShift, final int mode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Employee e = PrefHelper.getCurrentEmployee();

                Gson gson = GsonProvider.getInstance().getNullNotSerialized();
                Type type = new TypeToken<CustomFilter>(){}.getType();
                CustomFilter customFilter;
                String json = PrefHelper.getString("prefs:shift_custom_filter");
                customFilter = (CustomFilter) (!(gson instanceof Gson) ? gson.fromJson(json, type) : GsonInstrumentation.fromJson(gson,json, type));

                Shift upcomingShift = nextShift;
                if (nextShift == null && !isEmptyState)
                {
                    try{
                        ShiftEmployee nextShiftForEmployee = mViewPersistence.getShiftEmployeeRepository().getNextShiftForEmployee(mViewPersistence.getShiftRepository(), e);
                        ShiftEmployee isEmployeeLate = mViewPersistence.getTimeClockRepository().isEmployeeLateForShift(e, mViewPersistence.getShiftEmployeeRepository(), mViewPersistence.getShiftRepository());

                        if (isEmployeeLate != null) {
                            upcomingShift = isEmployeeLate.getShift();
                        } else if (nextShiftForEmployee != null) {
                            upcomingShift = nextShiftForEmployee.getShift();
                        } else {
                            upcomingShift = null;
                        }
                    } catch (SQLException e1) {
                        e1.printStackTrace();
                    }
                }
                if (customFilter != null) {
                    ArrayList<Long> employees = new ArrayList<>(customFilter.getEmployees());
                    ArrayList<Long> skills = new ArrayList<>();

                    //Convert skill id into long
                    for (int i = 0; i < customFilter.getSkillsIds().size(); i++) {
                        skills.add(Long.parseLong((String) customFilter.getSkillsIds().get(i)));
                    }

                    final ArrayList<Long> remoteLocations = new ArrayList<>(customFilter.getLocations());

                    loadShiftsWithFilter(startLimit, endLimit, data, isEmptyState, employees, skills, remoteLocations, upcomingShift);
                }
                else {
                    loadShifts(startLimit, endLimit, upcomingShift, mode);
                }
            }
        }).start();
    }

    // Custom filter
    private void getAllPositions(final ArrayList<Long> positionsFilter, final ArrayList<Long> employeeFilter, final BaseListLoadListener<Long> listLoadListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Long> finalPositionFilter = new ArrayList<>();
                if (positionsFilter.isEmpty() && !employeeFilter.isEmpty()) { //only filter out by employees
                    EmployeePositionRepository employeePositionRepository = mViewPersistence.getEmployeePositionRepository();

                    for(int i = 0; i < employeeFilter.size(); i++) {
                        List<EmployeePosition> employeePositions;
                        try {
                            employeePositions = employeePositionRepository.getAllEmployeePositions(employeeFilter.get(i));
                        } catch (SQLException e) {
                            // A failed read for one employee contributes no positions instead of
                            // stopping the loop.
                            employeePositions = new ArrayList<>();
                            e.printStackTrace();
                        }
                        for(int j = 0; j < employeePositions.size(); j++) {
                            finalPositionFilter.add(employeePositions.get(j).getPositionId());
                        }
                    }
                } else {
                    finalPositionFilter.addAll(positionsFilter);
                }


                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listLoadListener.onListLoaded(finalPositionFilter);
                    }
                });
            }
        }).start();
    }

    // Custom filter
    private void loadShiftsWithFilter(final int startLimit, final int endLimit, List<DTRObject> dtrObjects, boolean isEmptyState, final ArrayList<Long> employees, ArrayList<Long> skills, final ArrayList<Long> locations, final Shift nextShift){
        Employee existingEmployee = PrefHelper.getCurrentEmployee();

        AdminBusinessResponse adminBusinessResponse = PrefHelper.getBusinessPrefs();

        ShiftItemFactory factory = ShiftItemFactory.createFactory(1, mViewPersistence);

        final RecyclerItem mItemsToShow = new RecyclerItem();
        boolean isAllowedToManage = adminBusinessResponse.getShiftPublishEnabled() && Employee.checkModifyOrSupervise(existingEmployee);

        // True when either the business setting or Employee.restrictAccount allows it; when true,
        // the membership check below is skipped.
        boolean fetchOthersShiftsEnable = adminBusinessResponse.canFetchOthersShifts() || Employee.restrictAccount(existingEmployee);

        boolean anyNeedsPublish = false;

        try {
            HashSet<Long> positionIDsForManageIDs= new HashSet<Long>();
            if (!isAllowedToManage) {
                positionIDsForManageIDs = mViewPersistence.getPermissionRepository().getPositionIdsForManage(existingEmployee.getId());
            }
            ShiftEmployeeRepository shiftEmployeeRepository = mViewPersistence.getShiftEmployeeRepository();

            ShiftRepository shiftRepository = mViewPersistence.getShiftRepository();
            Calendar nextShiftCalendar = DateUtil.getCalendarInEmployeeTimeZone();
            int startOfWeek = PrefHelper.getStartOfWeek();

            //Loop through weeks
            for (int i=startLimit; i<=endLimit; i++) {
                long startDay = DateUtil.getWeekStart(startOfWeek, i);
                long endDay = DateUtil.getWeekEnd(startOfWeek, i);

                // Queries the plain week bounds, without the extra leading day and offset that
                // loadShifts adds.
                List<Shift> shifts = shiftRepository.getShiftsBetween(startDay, endDay);
                if (shifts.size() == 0) {
                    continue;
                }

                DayItem dayShift = null;

                for (int j=0; j<shifts.size(); j++) {
                    Shift shiftData = shifts.get(j);

                    boolean canManageShift = true;
                    if (!isAllowedToManage) {
                        canManageShift = positionIDsForManageIDs.contains(shiftData.getPosition());
                    }

                    // Skip shifts outside the location filter
                    if (!locations.isEmpty() && !locations.contains(shiftData.getRemoteLocationId())) {
                        continue;
                    }

                    // The shift's employees narrowed by the employee filter. Whether this list is
                    // empty decides the employee test, and the same rows feed the skill test and
                    // the membership check.
                    List<ShiftEmployee> shiftEmployees = shiftEmployeeRepository.getShiftEmployeesByShiftAndEmployee(shiftData, employees);

                    // With an employee filter, one of the filtered employees must be on the shift
                    if (!employees.isEmpty() && shiftEmployees.isEmpty()) {
                        continue;
                    }

                    // A shift whose employees fail the skill filter is dropped before its item is
                    // built.
                    if (!mViewPersistence.getEmployeeItemRepository().filterEmployeesBySkill(shiftEmployees, skills)) {
                        continue;
                    }

                    CustomShiftItem shiftItem = factory.buildItem(mContext, shiftData.getId(), shiftData);

                    boolean isAllowBroadcastRequest = false;

                    // The user's ID must appear among shiftEmployees, otherwise the shift is
                    // skipped.
                    if (!canManageShift && !fetchOthersShiftsEnable && !shiftItem.isShowOpen()) {
                        // Make sure the current user is in the shift
                        for(int k = 0; k < shiftEmployees.size(); k++) {
                            isAllowBroadcastRequest = shiftEmployees.get(k).getEmployeeId() == existingEmployee.getId();

                            if (isAllowBroadcastRequest) {
                                break;
                            }
                        }

                        if (!isAllowBroadcastRequest) {
                            continue;
                        }
                    }

                    // Any visible shift needing publish sets the flag, as long as the user can
                    // manage its position.
                    if (!anyNeedsPublish && canManageShift && shiftData.needsPublish()) {
                        anyNeedsPublish = true;
                    }

                    //Items in the RecyclerItem consists of both day header items and shift items.
                    //We group the shifts per day.
                    //dayShift keeps track of the header.
                    if (dayShift == null || shiftData.getStartTStamp() > (dayShift.getTimestamp() + 60 * 60 * 24 - 1)) {

                        // A new header opens at the first kept shift of each week, or when a shift
                        // starts more than 86399 seconds after the current header's midnight in
                        // the employee's time zone. Example: with the header at midnight M, a
                        // shift at M+86400 opens the next day.
                        nextShiftCalendar.setTimeInMillis(shiftData.getStartTStamp() * 1000);
                        nextShiftCalendar.setTime(nextShiftCalendar.getTime());
                        nextShiftCalendar.set(Calendar.HOUR_OF_DAY, 0);
                        nextShiftCalendar.set(Calendar.MINUTE, 0);
                        nextShiftCalendar.set(Calendar.SECOND, 0);
                        nextShiftCalendar.set(Calendar.MILLISECOND, 0);

                        dayShift = new DayItem();
                        dayShift.setDate(nextShiftCalendar.getTime());
                        dayShift.setTimestamp(nextShiftCalendar.getTimeInMillis() / 1000);

                        //Add item to RecyclerItem
                        mItemsToShow.addItem(dayShift);
                    }

                    //Add item to RecyclerItem
                    mItemsToShow.addItem(shiftItem);

                }
            }

        } catch (SQLException e) {
            e.printStackTrace();

            // Handle error
            Dump.error("Database corrupt. Cannot read values: " + e.getMessage());

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError("Database corrupt. Cannot read values");
                }
            });
        }

        // Posted after the try block, so it also follows an error post, carrying whatever items
        // were added before the failure.
        final boolean finalAnyNeedsPublish = anyNeedsPublish;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                //Update Adapter and listener
                mListener.onItemsLoaded(mItemsToShow, nextShift, finalAnyNeedsPublish, 0);

            }
        });
    }

    /**
     * Fetches one page of shifts awaiting acknowledgement for a week and builds acknowledgement
     * rows sorted by start time. On page 1 they are headed by a title showing the week's date
     * range. Rows are kept only where isEmployeesAcknowledge holds for the current employee, and
     * their shift IDs are joined for the listener. Work after the fetch runs on the manager's
     * callback thread; the result or error is posted to the main looper.
     */
    public void getAcknowledgeShifts(int weekNum, long page, final ShiftItemsAcknowledgeListener listener, AcknowledgeShiftItem.AcknowledgeClickListener acknowledgeClickListener) {
        final List<Item> items = new ArrayList<>();
        final List<String> islTimeStamps = new ArrayList<>();

        Employee e = PrefHelper.getCurrentEmployee();
        mShiftsManager.fetchShiftsForAcknowledge(e, weekNum, page, new BaseListLoadListener<AcknowledgmentShift>() {
            @Override
            public void onListLoaded(List<AcknowledgmentShift> entities) {
                List<AcknowledgmentShift> acknowledgeShifts = new ArrayList<>();
                for (int i = 0; i < entities.size(); i++) {
                    // Null entries are dropped before counting, sorting and paging.
                    if (entities.get(i) != null) {
                        acknowledgeShifts.add(entities.get(i));
                    }
                }

                // The header is added only on the first page and only when that page has entries,
                // so later pages append rows beneath it.
                if (page == 1 && acknowledgeShifts.size() > 0) {
                    int startOfWeek = PrefHelper.getStartOfWeek();
                    long startTs = DateUtil.getWeekStart(startOfWeek, weekNum);
                    long endTs = DateUtil.getWeekEnd(startOfWeek, weekNum);

                    //Week title
                    SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
                    String formatStartDate = sdf.format(new Date(startTs * 1000));
                    String formatEndDate = sdf.format(new Date(endTs * 1000));
                    // Start and end are formatted with a US-locale full month name, day and year,
                    // and joined with a spaced dash.
                    String dateTitle = formatStartDate + ' ' + "-" + ' ' + formatEndDate;

                    AcknowledgeDayItem weekNumberItem = new AcknowledgeDayItem(dateTitle);
                    items.add(weekNumberItem);
                }

                // A page with fewer than 20 non-null entries is treated as the last one. The count
                // is taken before the acknowledge filter, so a full page whose rows are all
                // filtered out still asks for more.
                final boolean hasReachedEnd = acknowledgeShifts.size() < 20;

                Collections.sort(acknowledgeShifts, new Comparator<AcknowledgmentShift>() {
                    @Override
                    public int compare(AcknowledgmentShift o1, AcknowledgmentShift o2) {
                        if (o1.getStartTS() < o2.getStartTS()) {
                            return -1;
                        }
                        else  if (o1.getStartTS() > o2.getStartTS()) {
                            return 1;
                        }
                        return 0;
                    }
                });

                try {
                    List<Position> allPositions = mViewPersistence.getPositionRepository().getAll();

                    // Positions are loaded once and keyed by id, so each row needs only a map
                    // lookup; an unknown position id gives a null position.
                    HashMap<Long, Position> positionCaches = new HashMap<>();

                    for (int i = 0; i < allPositions.size(); i++) {
                        positionCaches.put(allPositions.get(i).getId(), allPositions.get(i));
                    }

                    boolean is24Hour = UiUtils.is24HourFormat(mContext);
                    Employee mCurrentEmployee = PrefHelper.getCurrentEmployee();

                    for (int i = 0; i < acknowledgeShifts.size(); i++) {
                        if (acknowledgeShifts.get(i).isEmployeesAcknowledge(mCurrentEmployee)) {
                            AcknowledgeShiftItem shiftItem = new AcknowledgeShiftItem(is24Hour);

                            shiftItem.setShift(acknowledgeShifts.get(i));

                            shiftItem.setPosition(positionCaches.get(acknowledgeShifts.get(i).getPositionId()));

                            // Only the IDs of rows that are actually shown are collected.
                            islTimeStamps.add(String.valueOf(acknowledgeShifts.get(i).getShiftId()));

                            shiftItem.setListener(acknowledgeClickListener);

                            items.add(shiftItem);
                        }
                    }
                } catch (SQLException e) {
                    // A database failure is only logged, and the items gathered so far are still
                    // delivered.
                    Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                }

                // Example: shown rows for shifts 12 and 15 give the string "12, 15".
                final String islIDsStr = TextUtils.join(", ", islTimeStamps.toArray());

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShiftsLoaded(items, islIDsStr, hasReachedEnd);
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

    /**
     * Missing business prefs or a disabled acknowledgement feature gives onShowShifts immediately
     * on the caller's thread. Otherwise the server's unacknowledged count decides the outcome on
     * the main looper, and a failed count falls back to onShowShifts.
     */
    public void checkForUnacknowledged(int weekNumber, final AcknowledgeCheckListener listener) {
        AdminBusinessResponse adminBusinessResponse = PrefHelper.getBusinessPrefs();
        if(adminBusinessResponse != null && adminBusinessResponse.getShiftAcknowledgeEnabled()) {
            Employee e = PrefHelper.getCurrentEmployee();

            mShiftsManager.getUnacknowledgedNumber(e, weekNumber, new BaseObjectLoadListener<Long>() {
                @Override
                public void onEntityLoaded(final Long entity) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (entity > 0) {
                                listener.onShouldAcknowledge();
                            } else {
                                listener.onShowShifts();
                            }
                        }
                    });
                }

                @Override
                public void onError(String errorMessage) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onShowShifts();
                        }
                    });
                }
            });
        } else {
            listener.onShowShifts();
        }
    }

    /**
     * Sends the acknowledgement action for the pending ID string, together with the note. On
     * success, if the stored refresh flag reads false, setShouldRefreshShifts(true) is called
     * before the listener hears back; a missing flag reads as true and is left alone.
     */
    public void sendAcknowledge(final String pendingShiftIDs, final int action, String note, final AcknowledgeShiftListener listener) {
        Employee e = PrefHelper.getCurrentEmployee();

        mShiftsManager.acknowledgeShifts(e, pendingShiftIDs, action, note, new BaseActionListener() {
            @Override
            public void onActionSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(!PrefHelper.getPrefs().getBoolean("flag:refresh_shift_data", true)) {
                            PrefHelper.setShouldRefreshShifts(true);
                        }

                        listener.onAcknowledgedAction(pendingShiftIDs, action);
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

    /**
     * Tasks are fetched unless business prefs exist and disable them, so missing prefs still lead
     * to a fetch. The loaded list is stored on the shift on the callback thread before the
     * listener, which may be null, is told on the main looper.
     */
    public void loadTasksForShift(final Shift shift, final ShiftTaskLoader listener) {
        AdminBusinessResponse adminBusinessResponse = PrefHelper.getBusinessPrefs();

        if (adminBusinessResponse != null && !adminBusinessResponse.getShiftTasksEnabled()) {
            if (listener != null) {
                listener.onTasksDisabled();
            }
            return;
        }

        mTaskManager.getShiftTasks(shift.getId(), new BaseListLoadListener<ShiftTask>() {
            @Override
            public void onListLoaded(final List<ShiftTask> entities) {
                shift.setShiftTasks(entities);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onTasksLoaded(entities);
                        }
                    }
                });
            }

            @Override
            public void onError(final String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(message);
                        }
                    }
                });
            }
        });
    }

    /**
     * A non-null action selects the series scope: the localized all-shifts-in-series label maps to
     * all, and any other text maps to following. A null action sends a null scope. Only a delete
     * with an action sets both refresh flags before onShiftDeleted.
     */
    public void deleteShift(final Shift shift, String action, final ShiftDeleteListener listener) {
        String scope = null;

        if (action != null){
            scope = action.equals(mContext.getString(R.string.all_shifts_in_series)) ? "all" : "following";
        }

        mShiftsManager.deleteShift(shift, scope, new BaseActionListener() {
            @Override
            public void onActionSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (action != null) {
                            PrefHelper.putBoolean("flag:refresh_full_shift_data", true);
                            PrefHelper.setShouldRefreshShifts(true);
                        }

                        listener.onShiftDeleted();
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

    /**
     * Passes the publish arguments unchanged to CreateShiftManager and reposts its outcome on the
     * main looper.
     */
    public void publishShifts(List<Long> shiftsIDs, long selectedIndex, boolean shouldNotify, String publishNote, final ShiftsPublishListener listener) {
        mCreateManager.publishShifts(shiftsIDs, selectedIndex, shouldNotify, publishNote, new BaseActionListener() {
            @Override
            public void onActionSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShiftsPublished();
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

    /**
     * fetchTradeReq picks which bar to show, and isShowFetchReq decides whether a notification
     * count is fetched first. Without fetching, the bar is shown at once on the caller's thread
     * with a null count.
     */
    public void setupShiftsBar(final boolean fetchTradeReq, boolean isShowFetchReq, final BarSetupListener listener) {
        if (isShowFetchReq) {
            mDTRManager.fetchNotifications(new BaseObjectLoadListener<Long>() {
                @Override
                public void onEntityLoaded(final Long entity) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The fetched Long is narrowed with intValue before being boxed as an
                            // Integer.
                            Integer unreadCount = entity.intValue();
                            if (fetchTradeReq) {
                                listener.onShowNotificationsBar(unreadCount);
                            } else {
                                listener.onShowFilterBar(unreadCount);
                            }
                        }
                    });
                }

                @Override
                public void onError(final String errorMsg) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(errorMsg);
                        }
                    });
                }
            });
        } else {
            if (fetchTradeReq) {
                listener.onShowNotificationsBar(null);
            } else {
                listener.onShowFilterBar(null);
            }
        }
    }

    /**
     * This method and the two after it each wrap a single ShiftsManager call and repost its list
     * or error to the main looper unchanged.
     */
    public void getScheduleBreaks(long shiftId, final BaseListLoadListener<EmployeeScheduleBreak> listLoadListener) {
        mShiftsManager.getScheduleBreaks(shiftId, new BaseListLoadListener<EmployeeScheduleBreak>() {
            @Override
            public void onListLoaded(final List<EmployeeScheduleBreak> entities) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listLoadListener.onListLoaded(entities);
                    }
                });
            }

            @Override
            public void onError(final String errorMsg) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listLoadListener.onError(errorMsg);
                    }
                });
            }
        });
    }

    public void createScheduleBreaks(long shiftId, List<CreateScheduleBreak> createBreaks, final BaseListLoadListener<EmployeeScheduleBreak> listener) {
        mShiftsManager.createScheduleBreaks(shiftId, createBreaks, new BaseListLoadListener<EmployeeScheduleBreak>() {
            @Override
            public void onListLoaded(final List<EmployeeScheduleBreak> entities) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onListLoaded(entities);
                    }
                });
            }

            @Override
            public void onError(final String errorMsg) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(errorMsg);
                    }
                });
            }
        });
    }

    public void deleteScheduleBreaks(long shiftId, List<Long> breakIDs, final BaseListLoadListener<EmployeeScheduleBreak> listener) {
        mShiftsManager.deleteScheduleBreaks(shiftId, breakIDs, new BaseListLoadListener<EmployeeScheduleBreak>() {
            @Override
            public void onListLoaded(final List<EmployeeScheduleBreak> entities) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onListLoaded(entities);
                    }
                });
            }

            @Override
            public void onError(final String errorMsg) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Loads the given shifts and splits them, for the current employee, into regular, on-call and
     * open lists, each sorted by start time. It then appends three month-grouped sections: regular
     * up to 20 rows with type 1, on-call up to 10 with type 2, and open up to 30 with type 3. The
     * three count arguments drive each section's see-more row. Results go to the listener on the
     * manager's callback thread, and a current employee must exist.
     */
    public void getMultipleShifts(ArrayList<Long> shiftIDs, final int regularShift, final int pickupShift, final int callShift, final BaseObjectLoadListener<RecyclerItem> itemLoadListener) {
        mShiftsManager.getMultipleShifts(shiftIDs, new BaseListLoadListener<Shift>() {
            @Override
            public void onError(String errorMessage) {
                itemLoadListener.onError(errorMessage);
            }

            @Override
            public void onListLoaded(List<Shift> entities) {
                Employee e = PrefHelper.getCurrentEmployee();

                ArrayList<Shift> openShifts = new ArrayList<>();
                ArrayList<Shift> onCallShifts = new ArrayList<>();
                ArrayList<Shift> regularShifts = new ArrayList<>();


                for (int i = 0; i < entities.size(); i++) {
                    Shift shift = entities.get(i);

                    shift.setDeserializedValues();

                    // An open shift for which the employee is on call goes into both the open and
                    // the on-call lists, so it shows up in two sections.
                    if (shift.isOpenShift()) {
                        openShifts.add(shift);

                        if (shift.isEmployeeOnCall(e.getId())) {
                            onCallShifts.add(shift);
                        }
                    } else if(shift.isEmployeeOnCall(e.getId())) {
                        onCallShifts.add(shift);
                    } else {
                        regularShifts.add(shift);
                    }
                }

                Collections.sort(regularShifts, new Comparator<Shift>() {
                    @Override
                    public int compare(Shift o1, Shift o2) {
                        return Long.compare(o1.getStartTStamp(), o2.getStartTStamp());
                    }
                });

                Collections.sort(onCallShifts, new Comparator<Shift>() {
                    @Override
                    public int compare(Shift o1, Shift o2) {
                        return Long.compare(o1.getStartTStamp(), o2.getStartTStamp());
                    }
                });

                Collections.sort(openShifts, new Comparator<Shift>() {
                    @Override
                    public int compare(Shift o1, Shift o2) {
                        return Long.compare(o1.getStartTStamp(), o2.getStartTStamp());
                    }
                });

                RecyclerItem weekItems = new RecyclerItem();
                makeShiftNotificationOverviewList(regularShifts, regularShift, 20, 1, weekItems);
                makeShiftNotificationOverviewList(onCallShifts, callShift, 10, 2, weekItems);
                makeShiftNotificationOverviewList(openShifts, pickupShift, 30, 3, weekItems);

                itemLoadListener.onEntityLoaded(weekItems);
            }
        });
    }

    /**
     * Single-section variant: sorts by start time and builds one section of the given type. The
     * section is capped at 20 rows, or at regularShiftsCount when type is 7; in that case no
     * see-more row can appear, because the count never exceeds the cap. A null or empty result
     * gives an empty RecyclerItem.
     */
    public void getMultipleShifts(ArrayList<Long> shiftIDs, int regularShiftsCount, int type, final BaseObjectLoadListener<RecyclerItem> itemLoadListener) {
        mShiftsManager.getMultipleShifts(shiftIDs, new BaseListLoadListener<Shift>() {
            @Override
            public void onError(String errorMessage) {
                itemLoadListener.onError(errorMessage);
            }

            @Override
            public void onListLoaded(List<Shift> entities) {
                if (entities == null || entities.isEmpty()) {
                    itemLoadListener.onEntityLoaded(new RecyclerItem());
                    return;
                }

                Collections.sort(entities, new Comparator<Shift>() {
                    @Override
                    public int compare(Shift o1, Shift o2) {
                        return Long.compare(o1.getStartTStamp(), o2.getStartTStamp());
                    }
                });

                RecyclerItem weekItems = new RecyclerItem();

                int size = type == 7 ? regularShiftsCount : 20;
                makeShiftNotificationOverviewList(entities, regularShiftsCount, size, type, weekItems);
                itemLoadListener.onEntityLoaded(weekItems);
            }
        });
    }

    /**
     * Loads the given shifts, drops those the current employee has already acknowledged, and
     * converts the rest to AcknowledgmentShift. It lists them under month-name headers of type 7,
     * each header counting the rows added beneath it. Results go to the listener on the manager's
     * callback thread.
     */
    public void getMultipleAcknowledgeShifts(ArrayList<Long> shiftIDs, final AcknowledgeShiftItem.AcknowledgeClickListener acknowledgeClickListener, final BaseListLoadListener<Item> itemListLoadListener) {
        mShiftsManager.getMultipleShifts(shiftIDs, new BaseListLoadListener<Shift>() {
            @Override
            public void onError(String errorMessage) {
                itemListLoadListener.onError(errorMessage);
            }

            @Override
            public void onListLoaded(List<Shift> loadedShifts) {
                if (loadedShifts == null || loadedShifts.isEmpty()) {
                    itemListLoadListener.onListLoaded(new ArrayList<Item>());
                    return;
                }

                Employee e = PrefHelper.getCurrentEmployee();

                Collections.sort(loadedShifts, new Comparator<Shift>() {
                    @Override
                    public int compare(Shift o1, Shift o2) {
                        return Long.compare(o1.getStartTStamp(), o2.getStartTStamp());
                    }
                });

                List<Item> items = new ArrayList<>();
                List<AcknowledgmentShift> acknowledgeShifts = new ArrayList<>();

                for (int i = 0; i < loadedShifts.size(); i++) {
                    Shift shift = loadedShifts.get(i);

                    boolean isShiftAcknowledged = false;
                    for (int j = 0; j < shift.getShiftEmployees().size(); j++) {
                        ShiftEmployeeInnerObject shiftEmployee = (ShiftEmployeeInnerObject) shift.getShiftEmployees().get(j);
                        // A shift counts as acknowledged when this employee's inner row has a
                        // status other than -1; the loop stops at the first such row.
                        isShiftAcknowledged = shiftEmployee.getId() == e.getId() && shiftEmployee.getAcknowledgementStatus() != -1;

                        if (isShiftAcknowledged) {
                            break;
                        }
                    }

                    if (!isShiftAcknowledged) {
                        AcknowledgmentShift ackShift = new AcknowledgmentShift();

                        shift.setDeserializedValues();

                        ackShift.setShiftId(shift.getId());
                        ackShift.setEndDate(shift.getEndDate());
                        ackShift.setPositionId(shift.getPosition());
                        ackShift.setStartDate(shift.getStartDate());
                        ackShift.setShiftEmployees(shift.getShiftEmployees());
                        acknowledgeShifts.add(ackShift);
                    }
                }

                Collections.sort(acknowledgeShifts, new Comparator<AcknowledgmentShift>() {
                    @Override
                    public int compare(AcknowledgmentShift o1, AcknowledgmentShift o2) {
                        if (o1.getStartTS() < o2.getStartTS()) {
                            return -1;
                        }
                        else  if (o1.getStartTS() > o2.getStartTS()) {
                            return 1;
                        }
                        return 0;
                    }
                });

                try {
                    LongSparseArray<Position> positions = mViewPersistence.getPositionRepository().getAllPositionArray();

                    boolean is24Hour = UiUtils.is24HourFormat(mContext);
                    SimpleDateFormat format = new SimpleDateFormat("MMMM", Locale.US);
                    Employee mCurrentEmployee = PrefHelper.getCurrentEmployee();
                    Set<String> monthList  = new HashSet<String>();

                    int i = 0;
                    // i advances only in the inner loop. The outer loop opens a header when the
                    // month name at i is new, and the inner loop keeps taking shifts while their
                    // month name is any name already seen, stopping only at a new name or the end
                    // of the list.
                    while (i < acknowledgeShifts.size()) {
                        String shiftStart = format.format(acknowledgeShifts.get(i).getStartDate().getTime());

                        if (!monthList.contains(shiftStart)) {
                            NotificationDayItem notificationDayItem = new NotificationDayItem();
                            monthList.add(shiftStart);
                            notificationDayItem.setNumber(0);
                            items.add(notificationDayItem);
                            notificationDayItem.setType(7);
                            notificationDayItem.setMonths(shiftStart);
                            while (i < acknowledgeShifts.size()) {
                                AcknowledgmentShift ackShift = acknowledgeShifts.get(i);
                                String shiftMonth = format.format(ackShift.getStartTS());

                                if (monthList.contains(shiftMonth)) {
                                    // Shifts that fail isEmployeesAcknowledge add no row but still
                                    // move i forward, and they are not counted in the header.
                                    if (ackShift.isEmployeesAcknowledge(mCurrentEmployee)) {
                                        AcknowledgeShiftItem shiftItem = new AcknowledgeShiftItem(is24Hour);
                                        shiftItem.setShift(acknowledgeShifts.get(i));
                                        shiftItem.setPosition(positions.get(ackShift.getPositionId()));
                                        notificationDayItem.addNewItem();
                                        shiftItem.setListener(acknowledgeClickListener);
                                        items.add(shiftItem);
                                    }
                                } else {
                                    break;
                                }

                                i++;
                            }
                        }

                    }

                } catch (SQLException e) {
                    Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                }

                itemListLoadListener.onListLoaded(items);
            }
        });
    }

    /**
     * Appends shifts to weekItems under month-name headers of shiftType, stopping after maxRows
     * shifts in total across all headers. It then adds a see-more row for collectionCount minus
     * maxRows when collectionCount exceeds maxRows. Example: a count of 25 with a cap of 20 adds
     * up to 20 rows and a see-more of 5. Nothing is added when shifts is empty.
     */
    private void makeShiftNotificationOverviewList(List<Shift> shifts, int collectionCount, int maxRows, int shiftType, RecyclerItem weekItems) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM", Locale.US);
        // Open sections (type 3) use factory type 1; the other sections use factory type 2.
        ShiftItemFactory shiftItemFactory = ShiftItemFactory.createFactory(shiftType == 3 ? 1 : 2, mViewPersistence);

        if (!shifts.isEmpty()) {
            Set<String> monthList  = new HashSet<String>();

            int i = 0;
            while (i < shifts.size()) {
                // Start seconds are multiplied by 1000 because SimpleDateFormat.format treats a
                // Number as epoch milliseconds.
                String shiftStart = format.format(shifts.get(i).getStartTStamp() * 1000);

                if (!monthList.contains(shiftStart)) {
                    NotificationDayItem notificationDayItem = new NotificationDayItem();
                    monthList.add(shiftStart);
                    notificationDayItem.setNumber(0);
                    weekItems.addItem(notificationDayItem);
                    notificationDayItem.setType(shiftType);
                    notificationDayItem.setMonths(shiftStart);

                    while (i < shifts.size()) {
                        Shift shift = shifts.get(i);

                        if (!monthList.contains(format.format(shift.getStartTStamp() * 1000))) {
                            break;
                        }

                        CustomShiftItem item = shiftItemFactory.buildItem(mContext, shift.getId(), shift);
                        weekItems.addItem(item);
                        notificationDayItem.addNewItem();
                        i++;
                        // i counts shifts across all headers, so the cap applies to total rows.
                        // With a cap of 0, i never equals it after an increment, so every shift is
                        // listed.
                        if (i == maxRows) {
                            break;
                        }
                    }

                    if (i == maxRows) {
                        break;
                    }
                }
            }

            if (collectionCount > maxRows) {
                NotificationSeeMoreShiftsItem shiftsItem = new NotificationSeeMoreShiftsItem();
                shiftsItem.setShifts(collectionCount - maxRows);
                // The see-more row gets type 0 for regular and on-call sections and type 1 for
                // open ones; any other shift type leaves it unset.
                if (shiftType == 2 || shiftType == 1) {
                    shiftsItem.setType(0);
                } else if (shiftType == 3){
                    shiftsItem.setType(1);
                }
                weekItems.addItem(shiftsItem);
            }
        }
    }

    /**
     * Fetches one shift and delivers it on the main looper; on error the listener is not called at
     * all.
     */
    public void reloadOneShift(final long shiftID, final BaseObjectLoadListener<Shift> shiftBaseObjectLoadListener) {
        mShiftsManager.getOneShift(shiftID, new BaseObjectLoadListener<Shift>() {
            @Override
            public void onEntityLoaded(final Shift entity) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        shiftBaseObjectLoadListener.onEntityLoaded(entity);
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * Maps a filter type to the mode int that getShiftsWithOffset takes: 1 gives 7, 2 gives 3, 3
     * gives 4, 4 gives 5, 5 gives 6, and anything else gives 2. Example: type 4 gives mode 5,
     * which loads the saved custom filter.
     */
    public static int resolveModeForFilter(int type) {
        switch (type) {
            case 1:
                return 7;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            default:
                return 2;
        }
    }
}
