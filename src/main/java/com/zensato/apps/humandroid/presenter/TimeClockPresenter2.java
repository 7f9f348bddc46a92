/*
 * Connects time clock screens to TimeClockManager2, the local database and shared preferences.
 * Each request becomes a background call whose result is posted back to the main thread through
 * one of the nested callback interfaces. Filter state lives in preferences as JSON:
 * saveDefaultFilter and applyCustomFilter write it, restoreFilters refreshes both stored filters,
 * and loadTimeClockList reads them to build the list header and rows. Clock status and position
 * checks are delegated to TimeClockStatusListener and PositionCheckCallback, which run their work
 * on new threads and read this presenter's public context and database. editBreakTimes, saveBreaks
 * and save pass results through without posting.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.client.preferences.filter.CustomFilterTimeClock;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.manager.ClockAction;
import com.zensato.app.core.manager.TimeClockManager2;
import com.zensato.app.core.model.BreakTimes;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.ValueCallback;
import com.zensato.apps.humandroid.adapter.items.IconOrTextItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.TimeClockItem;
import com.zensato.apps.humandroid.adapter.items.TimeClockRowItem;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.item_factories.EmployeeItemFactory;
import com.zensato.apps.humandroid.use_cases.timeclock.TimeClockItemBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.logging.Logger;

import java.io.File;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Presenter for any timeclock related screen, or anywhere that takes clock actions such as
 * clock in and breakout from.
 */
@Instrumented
public class TimeClockPresenter2 {

    // region Callbacks for the Presenter

    public interface ClockActionCallback {

        /**
         * currentTimeClock is null when the status lookup found no clock, and clockAction is then
         * TO_CLOCK_IN.
         */
        void onClockAction(
                EmployeeItem employeeItem,
                TimeClock currentTimeClock,
                ClockAction clockAction
        );

        /**
         * Receives the status lookup's error unchanged from TimeClockStatusListener, on the thread
         * where the manager reports it.
         */
        void onError(String error);
    }

    /**
     * Every presenter method here passes an empty string to onSuccess; onFailure gets the
     * manager's message or a fixed database-read text.
     */
    public interface MessageCallback {
        void onSuccess(String message);
        void onFailure(String error);
    }

    public interface VoidCallback {
        void onSuccess();
        void onCancel();
    }

    /**
     * breakIn and breakOut call onLoaded with null, so implementations must allow a null clock.
     */
    public interface TimeClockCallback {
        void onLoaded(TimeClock timeClock);
        void onError(String error);
    }

    /**
     * The dashboard's clock cards hand their clock actions to this listener: it gets the clocked
     * time clock and takes over the flows that need more input.
     */
    public interface AdditionalRequestsNeededInterface extends TimeClockCallback {
        void sendClockIn();
        void sendClockOut(TimeClock timeClock);
        void showDialog(String idFile);
        void showLocationError(String message);
        void closeDialog();
    }

    public interface ItemCallback {
        void onItemReady(ItemGroup itemGroup);
        void onError(String error);
    }

    /**
     * itemGroup holds the list rows and filters holds the header summaries. filter is the stored
     * custom filter, or the default one when no custom filter parses.
     */
    public interface FilterResultCallback {
        void onFiltered(
                ItemGroup itemGroup,
                ItemGroup filters,
                @NonNull final CustomFilterTimeClock filter
        );
        void onError(String error);
    }

    public interface ProgressCallback {
        void onSuccess(String message);
        void onFailure(String error);
    }

    /**
     * onSuccess receives the remote value from a refused location check. onFailure carries every
     * result of PositionCheckTask, including an empty or null reason.
     */
    public interface StringCallback {
        void onSuccess(String permission);
        void onFailure(@Nullable String reason);
    }

    // endregion

    public Context context;
    /**
     * Also read directly by ClockStatusTask, PositionCheckTask and the list builders below, so it
     * must be set before any of them run.
     */
    public DatabaseManager database;
    /**
     * Performs the clock requests; most results it reports are re-posted through a main-looper
     * Handler before reaching UI callbacks.
     */
    public TimeClockManager2 clockRepository;
    /**
     * Used only by checkPositionRequirement to run the location restriction check.
     */
    public LocationPresenter taskRunner;

    public TimeClockPresenter2(
            Context context,
            DatabaseManager databaseManager,
            TimeClockManager2 clockManager2,
            LocationPresenter locationPresenter
    ) {
        this.context = context;
        database = databaseManager;
        clockRepository = clockManager2;
        taskRunner = locationPresenter;
    }

    /**
     * Runs on a new thread because the filter methods parse and write preference JSON. A stored
     * default filter is refreshed together with any custom filter. An empty or missing preference
     * stores a fresh default with no employees.
     */
    public void initDefaultFilter() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(AppPrefs.getString("prefs:default_time_clock_filter"))) {
                    restoreFilters();
                    return;
                }

                saveDefaultFilter(new ArrayList<>());
            }
        }).start();
    }

    /**
     * Expects a stored default filter JSON; initDefaultFilter checks for it before calling.
     */
    public final void restoreFilters() {
        Gson gson = GsonProvider.getInstance().getGson();
        Type token = new TypeToken<CustomFilterTimeClock>() {}.getType();
        String defaultJson = AppPrefs.getString("prefs:default_time_clock_filter");
        CustomFilterTimeClock defaultFilter = gson == null
                ? gson.fromJson(defaultJson, token) : GsonInstrumentation.fromJson(gson, defaultJson, token);
        // Rewrites the default filter keeping only its employee list. Its range moves to the seven
        // days up to now, and its flags return to unapproved only.
        saveDefaultFilter(defaultFilter.getEmployees());

        String customJson = AppPrefs.getString("prefs:custom_time_clock_filter");
        // A stored custom filter takes over: its dates are recomputed and it sets the status
        // preference, so the default's flags are not consulted.
        if (!TextUtils.isEmpty(customJson)) {
            CustomFilterTimeClock customFilter = gson == null
                    ? gson.fromJson(customJson, token) : GsonInstrumentation.fromJson(gson, customJson, token);
            applyCustomFilter(gson, customFilter);
            return;
        }

        // Status preference mapping, checked in this order: all gives 2, unapproved 0, approved 1.
        // If no flag is set, the stored status is left unchanged.
        if (defaultFilter.isAll()) {
            AppPrefs.saveInt("prefs:status_time_clock", 2);
            return;
        }

        if (defaultFilter.isUnapproved()) {
            AppPrefs.saveInt("prefs:status_time_clock", 0);
            return;
        }

        if (defaultFilter.isApproved()) {
            AppPrefs.saveInt("prefs:status_time_clock", 1);
        }
    }

    /**
     * Recomputes a custom filter's date range from its selected option, relative to now, then
     * stores the updated JSON and the status preference. Options 0 to 7 are handled; any other
     * option returns before anything is saved.
     */
    public final void applyCustomFilter(Gson gson, CustomFilterTimeClock customFilter) {
        long start;
        long end;
        Calendar timeClockCal = Calendar.getInstance();
        AdminBusinessResponse businessResponse = AppPrefs.getBusinessPrefs();
        // The week helpers used below take this start day and return epoch seconds, hence the
        // multiply by 1000 in cases 1 to 3.
        int weekStartDay = businessResponse == null
                ? 2 : businessResponse.getStartDay();

        Employee currentEmployee = AppPrefs.getCurrentEmployee();

        switch (customFilter.getSelectedDatesOption()) {
            case 0: // Last 7 days
                // Example: at 10:00 on the 15th, end is 10:00 on the 15th and start is 10:00 on
                // the 8th; the range keeps the current time of day.
                end = timeClockCal.getTimeInMillis();
                timeClockCal.add(Calendar.DATE, -7);
                start = timeClockCal.getTimeInMillis();
                break;

            case 1: // This week
                start = DateTimeUtils.startOfWeekForEmployee(currentEmployee, weekStartDay, 0) * 1000L;
                end = DateTimeUtils.endOfWeekForEmployee(currentEmployee, weekStartDay, 0) * 1000L;
                break;

            case 2: // Last week
                start = DateTimeUtils.startOfWeekForEmployee(currentEmployee, weekStartDay, -1) * 1000L;
                end = DateTimeUtils.endOfWeekForEmployee(currentEmployee, weekStartDay, -1) * 1000L;
                break;

            case 3: // Two weeks ago
                start = DateTimeUtils.startOfWeekForEmployee(currentEmployee, weekStartDay, -2) * 1000L;
                end = DateTimeUtils.endOfWeekForEmployee(currentEmployee, weekStartDay, -2) * 1000L;
                break;

            case 4: // This month
                // Both bounds keep the current time of day: run at 14:30 on 15 March, start is 1
                // March 14:30 and end is 31 March 14:30.
                timeClockCal.set(Calendar.DAY_OF_MONTH, 1);
                start = timeClockCal.getTimeInMillis();
                timeClockCal.set(Calendar.DAY_OF_MONTH, timeClockCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                end = timeClockCal.getTimeInMillis();
                break;

            case 5: // Last month
                // Moving to day 1 before subtracting a month keeps the start on the first. From 31
                // March, subtracting a month alone would land on the last day of February. This
                // order gives 1 February, and end becomes 28 or 29 February.
                timeClockCal.set(Calendar.DAY_OF_MONTH, 1);
                timeClockCal.add(Calendar.MONTH, -1);
                start = timeClockCal.getTimeInMillis();
                timeClockCal.set(Calendar.DAY_OF_MONTH, timeClockCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                end = timeClockCal.getTimeInMillis();
                break;

            case 6: // Today
                start = DateTimeUtils.startOfDayEpochSeconds(timeClockCal) * 1000L;
                end = DateTimeUtils.endOfDayEpochSeconds(timeClockCal) * 1000L;
                break;

            case 7: // Yesterday
                timeClockCal.add(Calendar.DATE, -1);
                start = DateTimeUtils.startOfDayEpochSeconds(timeClockCal) * 1000L;
                end = DateTimeUtils.endOfDayEpochSeconds(timeClockCal) * 1000L;
                break;

            default:
                return;
        }

        // formatDateShort takes seconds, so the millisecond bounds are divided by 1000.
        String startDateStr = DateTimeUtils.formatDateShort(start / 1000L);
        String endDateStr = DateTimeUtils.formatDateShort(end / 1000L);

        customFilter.setStartTime(start);
        customFilter.setEndTime(end);
        customFilter.setStartDate(startDateStr);
        customFilter.setEndDate(endDateStr);

        String newJson = gson == null ? gson.toJson(customFilter) : GsonInstrumentation.toJson(gson, customFilter);
        AppPrefs.saveString("prefs:custom_time_clock_filter", newJson);

        // Same status mapping and order as restoreFilters: all 2, unapproved 0, approved 1.
        if (customFilter.isAll()) {
            AppPrefs.saveInt("prefs:status_time_clock", 2);
            return;
        }

        if (customFilter.isUnapproved()) {
            AppPrefs.saveInt("prefs:status_time_clock", 0);
            return;
        }

        if (customFilter.isApproved()) {
            AppPrefs.saveInt("prefs:status_time_clock", 1);
        }
    }

    /**
     * Stores a default filter for the given employees covering the seven days up to now, marked
     * unapproved only. Date option 0 matches the last-seven-days case in applyCustomFilter. An
     * empty list is stored as is.
     */
    public final void saveDefaultFilter(List<Long> employeeIds) {
        CustomFilterTimeClock defaultFilter = new CustomFilterTimeClock();
        defaultFilter.setEmployees(employeeIds);
        defaultFilter.setUnapproved(true);
        defaultFilter.setAll(false);
        defaultFilter.setApproved(false);
        defaultFilter.setSelectedDatesOption(0);

        Calendar endCalendar = Calendar.getInstance();
        long end = endCalendar.getTimeInMillis();

        // end is read before the calendar moves back seven days, so both bounds come from the same
        // instant.
        endCalendar.add(Calendar.DATE, -7);
        long start = endCalendar.getTimeInMillis();

        String startDate = DateTimeUtils.formatDateShort(start / 1000L);
        String endDate = DateTimeUtils.formatDateShort(end / 1000L);

        defaultFilter.setStartDate(startDate);
        defaultFilter.setStartTime(start);
        defaultFilter.setEndDate(endDate);
        defaultFilter.setEndTime(end);

        Gson gson = GsonProvider.getInstance().getGson();
        String json = gson == null ? gson.toJson(defaultFilter) : GsonInstrumentation.toJson(gson, defaultFilter);
        AppPrefs.saveString("prefs:default_time_clock_filter", json);
    }

    /**
     * Fetches one clock by id and posts either the clock or the error message to the main thread.
     */
    @Deprecated
    public void loadTimeClock(long timeClockId, TimeClockCallback callback) {
        clockRepository.getTimeClock2(timeClockId, new TimeClockManager2.TimeClockResultCallback() {
            @Override
            public void onSuccess(final TimeClock timeClock) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(timeClock);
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

    @Deprecated
    public void updateOnMyWay(long employeeId, boolean lookupOnly, VoidCallback callback) {
        // The manager's error carries no message, so it is reported as onCancel.
        clockRepository.preClockIn(employeeId, lookupOnly, new TimeClockManager2.PreClockInCallback() {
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
            public void onError() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCancel();
                    }
                });
            }
        });
    }

    @Deprecated
    public void breakIn(Employee employee, final TimeClockCallback callback) {
        // Sends a breakin event with no extra value; success reports onLoaded(null) because the
        // manager returns no clock.
        clockRepository.sendEvent(employee, "breakin", null, new TimeClockManager2.EventCallback() {
            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(null);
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

    @Deprecated
    public void breakOut(Employee employee, final TimeClockCallback callback) {
        // Same flow as breakIn, with a breakout event.
        clockRepository.sendEvent(employee, "breakout", null, new TimeClockManager2.EventCallback() {
            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(null);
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

    /**
     * Forwards the action, position, notes and coordinates to clockInOrOut and posts the resulting
     * clock or error to the main thread.
     */
    @Deprecated
    public void clockIn(
            Employee employee,
            ClockAction clockAction, long positionId,
            String notes, String lat, String lng, String accuracy,
            final TimeClockCallback callback
    ) {

        // Empty or null notes are sent as null rather than as an empty string.
        String clockNotes = TextUtils.isEmpty(notes) ? null : notes;
        clockRepository.clockInOrOut(employee, clockAction, positionId, clockNotes, lat, lng, accuracy, new TimeClockManager2.ClockEventCallback() {
            @Override
            public void onSuccess(final TimeClock timeClock) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(timeClock);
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

    /**
     * Looks up the employee's open clock on a new thread so the database read does not block the
     * caller, then sends the location event for that clock. Success and error from the manager are
     * posted to the main thread.
     */
    public void clockOut(
            final Employee employee,
            final Location location,
            final MessageCallback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                TimeClock timeClock;

                try {
                    timeClock = database
                            .getTimeClockRepository()
                            .findOpenClock(employee.getId());
                } catch (SQLException e) {
                    Logger.logException(e);
                    Logger.logError("Database corrupt. Cannot read values");
                    callback.onFailure("Cannot read data necessary for clock out");
                    return;
                }

                clockRepository.sendLocationEvent(timeClock, location, new TimeClockManager2.EventCallback() {
                    @Override
                    public void onSuccess() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess("");
                            }
                        });
                    }

                    @Override
                    public void onError(final String message) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(message);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Sends a notes event with the text as its value, and posts the outcome to the main thread.
     */
    public void addNotes(Employee employee, String notes, final MessageCallback callback) {
        clockRepository.sendEvent(employee, "notes", notes, new TimeClockManager2.EventCallback() {
            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess("");
                    }
                });
            }

            @Override
            public void onError(final String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(message);
                    }
                });
            }
        });
    }

    /**
     * Sends the employee's new position id through sendPositionEvent, and posts the outcome to the
     * main thread.
     */
    public void updateEmployeeTimeClock(
            Employee employee,
            long positionId,
            final MessageCallback callback
    ) {
        clockRepository.sendPositionEvent(employee, positionId, new TimeClockManager2.EventCallback() {
            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess("");
                    }
                });
            }

            @Override
            public void onError(final String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(message);
                    }
                });
            }
        });
    }

    /**
     * Sends the notes text through sendTipsEvent; results are posted like those of the other event
     * methods.
     */
    public void updateEmployeeNotes(
            Employee employee, String notes,
            final MessageCallback callback
    ) {

        clockRepository.sendTipsEvent(employee, notes, new TimeClockManager2.EventCallback() {
            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess("");
                    }
                });
            }

            @Override
            public void onError(final String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(message);
                    }
                });
            }
        });
    }

    /**
     * Passes the caller's callback straight to the manager, so it runs on whatever thread the
     * manager uses.
     */
    public void save(TimeClock timeClock, final com.zensato.app.core.interfaces.ValueCallback<String> callback) {
        clockRepository.deleteTimeClock2(timeClock, callback);
    }

    public void editBreakTimes(
            long timeClockId,
            long eventId,
            long breakId,
            final MessageCallback callback
    ) {

        // Results are not posted to the main thread here; the callback runs on the manager's
        // callback thread.
        clockRepository.deleteEvent2(timeClockId, eventId, breakId, new TimeClockManager2.EventCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess("");
            }

            @Override
            public void onError(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * Sends the approved flag for the clock id to approveTimeClock, and posts the returned clock
     * or the error to the main thread.
     */
    public void loadTimeClockStatus(
            String timeClockId,
            boolean approved,
            final TimeClockCallback callback) {

        clockRepository.approveTimeClock(timeClockId, approved, new TimeClockManager2.TimeClockResultCallback() {
            @Override
            public void onSuccess(final TimeClock timeClock) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(timeClock);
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

    /**
     * Builds a single row item on a new thread and posts it to the main thread. A SQLException
     * leaves the position map or employee map empty, but the row is still built and delivered.
     */
    public void loadClockItem(
            final Context context,
            final TimeClock timeClock,
            final TimeClockRowItem.TimeClockListener listener,
            final ValueCallback<TimeClockRowItem> callback
    ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Calendar employeeCalendar = DateTimeUtils.getEmployeeCalendar(AppPrefs.getCurrentEmployee());
                LongSparseArray<Position> positionLong = new LongSparseArray<>();
                LongSparseArray<EmployeeItem> employeeItemLongSparseArray = new LongSparseArray<>();

                try {
                    Position position = database
                            .getPositionRepository()
                            .getById(timeClock.getTimeClockPosition());

                    // A missing position leaves the map empty, so the builder finds no entry for
                    // the clock's position id.
                    if (position != null) {
                        positionLong.append(position.getId(), position);
                    }

                    employeeItemLongSparseArray = database
                            .getEmployeeItemRepository()
                            .mapProfileItemsByEmployeeId(Collections.singletonList(timeClock.getTimeClockEmployee()));
                }catch (SQLException e) {
                    Logger.logException(e);
                }

                TimeClockItemBuilder builder = new TimeClockItemBuilder(employeeCalendar);
                final TimeClockRowItem item = builder
                        .buildItem(
                                context,
                                employeeItemLongSparseArray,
                                positionLong,
                                timeClock,
                                listener
                        );

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.accept(item);
                    }
                });
            }
        }).start();
    }

    /**
     * Loads the manager's filtered clocks. In onLoaded it builds header summaries and rows from
     * the stored filter and the database, then posts both to the main thread. It returns without
     * calling back when context is null, when there is no current employee or its id is 0, or when
     * neither filter JSON parses.
     */
    public void loadTimeClockList(
            final Context context,
            final TimeClockRowItem.TimeClockListener listener,
            final FilterResultCallback callback
    ) {
        clockRepository.getFilteredTimeClocks(new ListCallback<TimeClock>() {
            @Override
            public void onLoaded(final List<TimeClock> timeClocks) {
                if (context == null) {
                    return;
                }

                Employee employee = AppPrefs.getCurrentEmployee();

                if (employee == null || employee.getId() == 0) {
                    return;
                }

                final ItemGroup row = new ItemGroup();
                ItemGroup header = new ItemGroup();

                // The pending item is always the first header entry; the summaries below are
                // appended after it in order.
                header.addItem(IconOrTextItem.createPendingItem(context));
                final Calendar employeeCalendar = DateTimeUtils.getEmployeeCalendar(employee);
                final Gson gson = GsonProvider.getInstance().getGson();
                Type token = new TypeToken<CustomFilterTimeClock>() {}.getType();
                String json = AppPrefs.getString("prefs:custom_time_clock_filter");
                // The custom filter wins; the default is read only when no custom filter parses.
                CustomFilterTimeClock filter = gson == null
                        ? gson.fromJson(json, token) : GsonInstrumentation.fromJson(gson, json, token);

                if (filter == null) { // Apply default filter
                    json = AppPrefs.getString("prefs:default_time_clock_filter");
                    filter = gson == null ? gson.fromJson(json, token) : GsonInstrumentation.fromJson(gson, json, token);
                }

                if(filter == null){
                    return;
                }

                if (filter.isShowOnlyMy()) {
                    header.addItem(new IconOrTextItem(context.getString(R.string.custom_filter_with_me)));
                }

                String start = DateViewUtils.formatDate(filter.getStartTime() / 1000L);
                String end = DateViewUtils.formatDate(filter.getEndTime() / 1000L);

                header.addItem(new IconOrTextItem(start + " - " + end));

                // The status entry is shown only when the filter is not set to all. The approved
                // or unapproved text then has its first letter upper-cased.
                if (!filter.isAll()) {
                    String statusText = context.getString(filter.isApproved()
                            ? R.string.approved : R.string.unapproved);
                    String statusFormat = statusText.substring(0, 1).toUpperCase()
                            + statusText.substring(1);
                    header.addItem(new IconOrTextItem(statusFormat));
                }

                StringBuilder employeesText = new StringBuilder();
                LongSparseArray<Position> positions = new LongSparseArray<>();
                //get list of employees and their image details
                LongSparseArray<EmployeeItem> employeeDetails = new LongSparseArray<>();

                // Holds the position ids the current employee can manage. It stays null unless
                // checkScheduling passes, or when the query throws, and null turns off the
                // position check in the row loop.
                HashSet<Long> schedulableEmployees = null;
                List<Long> filteredEmployees = null;
                try {
                    List<Employee> selectedEmployees;

                    if (Employee.checkScheduling(employee)) {
                        schedulableEmployees = database
                                .getPositionPermissionRepository()
                                .getPositionIdsForManage(employee.getId());
                    }

                    if (filter.hasEmployees()) {
                        selectedEmployees = database
                                .getEmployeeRepository()
                                .findByIds(filter.getEmployees());

                        List<String> names = new ArrayList<>();

                        // Example: five selected employees give the suffix " +2" first. The first
                        // three names, each cut to 30 characters, are then inserted before it,
                        // yielding "A, B, C +2".
                        int count = selectedEmployees.size() > 3 ? 3 : selectedEmployees.size();

                        if (selectedEmployees.size() > 3) {
                            employeesText.append(" +").append(selectedEmployees.size() - 3);
                        }

                        for (int i = 0; i < count; i++) {
                            String truncated = DateViewUtils.truncateText(selectedEmployees.get(i).getDisplayFirstLast(), 30);
                            names.add(truncated);
                        }

                        employeesText.insert(0, TextUtils.join(", ", names));
                        header.addItem(new IconOrTextItem(employeesText.toString()));
                    }

                    // Ids of employees with the filter's skills. If the query throws, this stays
                    // null, and the row loop then excludes every clock while skills are filtered.
                    if (filter.hasSkills()) {
                        filteredEmployees = database
                                .getEmployeeSkillRepository()
                                .findEmployeeIdsBySkills(filter.getSkillsLong(), filter.getEmployees());
                    }

                    FilterPresenter.addFilterSummaries(context, filter.getPositions(), header, database);

                    // Positions and employee items for all clocks are loaded with one map query
                    // each; repeated ids are not removed first.
                    List<Long> positionIds = new ArrayList<>();
                    for (int i = 0; i < timeClocks.size(); i++) {
                        positionIds.add(timeClocks.get(i).getTimeClockPosition());
                    }
                    positions = database.getPositionRepository().mapByIds(positionIds);

                    List<Long> employeeIds = new ArrayList<>();
                    for (int i = 0; i < timeClocks.size(); i++) {
                        employeeIds.add(timeClocks.get(i).getTimeClockEmployee());
                    }
                    employeeDetails = database.getEmployeeItemRepository().mapProfileItemsByEmployeeId(employeeIds);
                } catch (SQLException e) {
                    Logger.logException(e);
                }

                // Skill names are stored as one string separated by ", ". Each name is truncated
                // to 30 characters and the list is rejoined for the header.
                if (!TextUtils.isEmpty(filter.getSkillsName())) {
                    String[] skills = TextUtils.split(filter.getSkillsName(), ", ");

                    if (skills.length > 0) {

                        for (int i = 0; i < skills.length; i++) {
                            skills[i] = DateViewUtils.truncateText(skills[i], 30);
                        }

                        String skillText = TextUtils.join(", ", skills);
                        header.addItem(new IconOrTextItem(skillText));
                    }
                }

                TimeClockItemBuilder builder = new TimeClockItemBuilder(employeeCalendar);
                for (int i = 0; i < timeClocks.size(); i++) {
                    TimeClock timeClock = timeClocks.get(i);
                    // Done for each clock before its position and employee are read by the filters
                    // and the builder.
                    timeClock.setDeserializedValues();

                    // Skips clocks whose position is not among the manageable position ids.
                    if (schedulableEmployees != null && !schedulableEmployees.contains(timeClock.getTimeClockPosition())) {
                        continue;
                    }

                    if (filter.hasSkills() && (filteredEmployees == null
                            || !filteredEmployees.contains(timeClock.getTimeClockEmployee()))) {
                        continue;
                    }

                    TimeClockRowItem tci = builder
                            .buildItem(
                                    context,
                                    employeeDetails,
                                    positions,
                                    timeClock,
                                    listener
                            );

                    // The builder may return null for a clock; such clocks are left out of the
                    // rows.
                    if (tci == null) {
                        continue;
                    }

                    row.addItem(tci);
                }

                final CustomFilterTimeClock finalFilter = filter;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFiltered(row, header, finalFilter);
                    }
                });
            }

            @Override
            public void onError(final String errorMessage) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Runs the upload on a new thread and posts the returned id or the error to the main thread.
     * clockAction is compared with the ordinal of TO_CLOCK_IN, and any other value uploads as a
     * clock-out image.
     */
    public void uploadPhoto(final File file, final int clockAction, final ProgressCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                String type = clockAction == ClockAction.TO_CLOCK_IN.ordinal() ? "clockin" : "clockout";

                clockRepository.uploadClockImage2(
                        file,
                        type,
                        new TimeClockManager2.ImageUploadCallback() {
                            @Override
                            public void onSuccess(final String id) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(id);
                                    }
                                });
                            }

                            @Override
                            public void onError(final String message) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(message);
                                    }
                                });
                            }
                        }
                );
            }
        }).start();
    }

    /**
     * The listener starts a ClockStatusTask for the result, which calls callback.onClockAction on
     * the main thread with the chosen action.
     */
    public void loadClockStatus(
            Context context,
            Employee employee,
            final ClockActionCallback callback
    ) {
        clockRepository.getTimeClockStatus(employee.getId(), new TimeClockStatusListener(this, employee, context, callback));
    }

    /**
     * Runs LocationPresenter's restriction check; PositionCheckCallback continues with the
     * position rules on a new thread.
     */
    @Deprecated
    public void checkPositionRequirement(Employee employee, final StringCallback callback) {

        taskRunner.checkLocationRestriction(new PositionCheckCallback(this, callback, employee));
    }

    /**
     * Returns the no-locations text only when getRequireRemote is true and the location list is
     * null or empty. A database failure returns a fixed error text, and every other case returns
     * null. businessPrefs must not be null.
     */
    @Deprecated
    public final String getRemoteRequirementMessage(AdminBusinessResponse businessPrefs) {
        if (businessPrefs.getRequireRemote()) {
            try {
                List<Location> locations = database.getLocationRepository().getAll();
                if (locations == null || locations.size() == 0) {
                    return context.getString(R.string.clock_action_no_locations);
                }
            } catch (SQLException e) {
                Logger.logException(e);
                return "Database corrupt. Cannot read values";
            }
        }

        return null;
    }

    /**
     * Sends the break list for the clock; the callback is called directly, not posted to the main
     * thread.
     */
    public void saveBreaks(
            long timeClockId,
            ArrayList<BreakTimes> breaks,
            final MessageCallback callback
    ) {
        clockRepository.sendBreakIns(
                timeClockId,
                breaks,
                new TimeClockManager2.EventCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess("");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFailure(message);
                    }
                }
        );
    }

    /**
     * Fetches the clock, then in the manager's success callback builds the employee item and reads
     * the position, and posts the finished TimeClockItem to the main thread. A SQLException while
     * building posts its message as an error instead. A manager error is posted unchanged.
     */
    public void loadTimeClockItem(
            final Context context,
            final long id,
            final ResultCallback<TimeClockItem> callback
    ) {
        clockRepository.getTimeClock2(
                id,
                new TimeClockManager2.TimeClockResultCallback() {
                    @Override
                    public void onSuccess(TimeClock timeClock) {

                        try {
                            TimeClockItem clockItem = new TimeClockItem();

                            // Deserialized before the clock is stored in the item and its ids are
                            // read, as the other loaders here also do.
                            timeClock.setDeserializedValues();
                            clockItem.setTimeClock(timeClock);

                            long employeeId = timeClock.getEmployeeId();
                            long positionId = timeClock.getTimeClockPosition();

                            EmployeeItem employee = EmployeeItemFactory.createForEmployee(
                                    1,
                                    database,
                                    employeeId,
                                    true,
                                    false
                            )
                                    .buildItem(context, employeeId, null)
                                    .getEmployeeItem();

                            clockItem.setEmployeeItem(employee);
                            clockItem.setPosition(
                                    database.getPositionRepository().getById(positionId)
                            );

                            new Handler(Looper.getMainLooper()).post(() -> {
                                deliverItem(callback, clockItem);
                            });
                        } catch (SQLException e) {
                            Logger.logException(e);

                            new Handler(Looper.getMainLooper()).post(() -> {
                                deliverDatabaseError(callback, e);
                            });
                        }
                    }

                    @Override
                    public void onError(String message) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            deliverError(callback, message);
                        });
                    }
                }
        );
    }

    /**
     * Deliver an error message to the caller.
     *
     * @param message the error message
     */
    private static void deliverError(ResultCallback<TimeClockItem> callback, String message) {
        callback.onError(message);
    }

    /**
     * Deliver an error message to the caller.
     *
     * @param e the SQLException that occurred
     */
    private static void deliverDatabaseError(
            ResultCallback<TimeClockItem> callback,
            SQLException e
    ) {
        callback.onError(e.getMessage());
    }

    /**
     * Forward the item to the callback.
     *
     * @param callback the callback to receive the time clock
     * @param item the item to deliver
     */
    private static void deliverItem(ResultCallback<TimeClockItem> callback, TimeClockItem item) {
        callback.onResult(item);
    }
}
