/*
 * Fetches shifts, open-shift requests, shift acknowledgements and shift breaks through Retrofit
 * calls, writes fetched shifts into the local database repositories, and reports results to
 * listener callbacks or, for one load path, to the event bus. Week-based loads turn the week-start
 * preference and a week offset into epoch-second bounds, pad them, and format them as yyyy-MM-dd
 * for the request. When one load becomes several requests, the callbacks share an AtomicInteger of
 * outstanding requests and an accumulation list, and only the callback that brings the count to
 * zero stores the merged data and notifies the caller. Bus events are always posted through a
 * main-looper Handler, and the counting and storing helpers are synchronized on the manager.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.R;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataErrorEvent;
import com.zensato.app.core.client.bus.DataLoadedEvent;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.CustomCallback;
import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.ShiftsController;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.database.repository.ShiftRepository;
import com.zensato.app.core.database.repository.ShiftRequestRepository;
import com.zensato.app.core.deserialization.AcknowledgmentShift;
import com.zensato.app.core.deserialization.InnerObject;
import com.zensato.app.core.interfaces.BaseActionListener;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.model.AllBreakUpdate;
import com.zensato.app.core.model.BreaksFilter;
import com.zensato.app.core.model.CreateScheduleBreak;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeBreakConflicts;
import com.zensato.app.core.model.EmployeeBreaks;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.EmployeeScheduleBreak;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.ScheduleBreak;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftEmployee;
import com.zensato.app.core.model.ShiftRequest;
import com.zensato.app.core.model.UpdateScheduleBreak;
import com.zensato.app.core.util.CustomFilter;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.squareup.otto.Bus;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * {@link Shift} manager
 */
public class ShiftsManager {

    public static final int NO_ROUND = -1;
    /**
     * Largest number of position ids joined into one schedule request;
     * loadShiftsForPositionsWrapper splits longer id lists into chunks of this size and sends one
     * request per chunk.
     */
    private static final int MAGIC_NUMBER_OF_POSITIONS = 500;
    /**
     * Type path segment passed to both the cancel and the approve/reject open-request endpoints.
     */
    private static final String TYPE_OPENSHIFTS = "openshifts";

    /**
     * Used here only to resolve string resources for the error messages handed to listeners.
     */
    private Context mContext;
    /**
     * Database access; every repository used to store or update shifts, requests and positions is
     * obtained from it.
     */
    private AppPersistence persistence;
    /**
     * Taken from BusProvider in the constructor; events reach it only through checkTasksLeft and
     * resetCounterAndSend, which post on the main looper.
     */
    Bus bus;
    /**
     * Supplies the Retrofit controllers for every request, and the client whose dispatcher
     * cancelAllOngoing cancels.
     */
    private RetrofitService retrofitService;

    /**
     * Mode values for getWeekShifts(Employee, int, int, ShiftsNetworkLoader); only MODE_MY_SHIFTS,
     * MODE_ALL_SHIFTS_FROM_MY_POSITIONS, MODE_POSITIONS_FOR_MANAGE and MODE_ALL have branches
     * there, so any other value sends no request and never calls the loader.
     */
    public static final int MODE_MY_SHIFTS = 0;
    public static final int MODE_OPEN = 1;
    public static final int MODE_DEFAULT_FILTER = 2;
    public static final int MODE_ALL_SHIFTS_FROM_MY_POSITIONS = 3;
    public static final int MODE_ALL_SHIFTS_FROM_MY_LOCATIONS = 4;
    public static final int MODE_CUSTOM_FILTER = 5;
    public static final int MODE_POSITIONS_FOR_MANAGE = 6;
    public static final int MODE_ALL = 7;

    /**
     * Number of acknowledgement requests fetchShiftsForAcknowledge sends for one load, each with
     * ackMode plus its index; it is also the starting value of that load's shared counter.
     */
    public static final int ACKNOWLEDGE_PAGE_MULTIPLIER = 4;

    public ShiftsManager(Context context, RetrofitService retrofitService, AppPersistence persistence) {
        this.mContext = context;
        this.retrofitService = retrofitService;
        this.persistence = persistence;
        // The bus comes from BusProvider here rather than from a constructor argument.
        bus = BusProvider.getEventBus();
    }

    /**
     * Loads employee (or overview) shifts and, unless the business exposes others' shifts,
     * open shifts as a second request.
     */
    private void getShiftsByDate(final Employee employee, final Date start, final Date end,
                                 final boolean broadcastEvent, final ShiftsNetworkLoader loader) {
        // Business preferences can be null; in that case exposeShifts is false and the open-shift
        // request below is sent as well.
        AdminBusinessResponse businessPrefs = PrefHelper.getBusinessPrefs();
        boolean exposeShifts = businessPrefs != null && businessPrefs.canFetchOthersShifts();
        // Accumulation list shared by both callbacks; checkShiftStore appends each response to it
        // and stores the whole list once the last response arrives.
        final List<Shift> shifts = new ArrayList<>();
        // The counter starts at the number of requests this call will send: 1 when only the
        // employee/overview request goes out, 2 when the open-shift request follows it. Each
        // successful callback decrements it once, in checkTasksLeft.
        final AtomicInteger counter = exposeShifts ? new AtomicInteger(1) : new AtomicInteger(2);
        ShiftsController controller = retrofitService.getShiftsController();
        String startDate = DateUtil.formatDate(start, "yyyy-MM-dd");
        String endDate = DateUtil.formatDate(end, "yyyy-MM-dd");
        // With an employee, that employee's shifts are requested with the "employee" type; with
        // null, the "overview" type is requested for the same date range.
        Call<ApiResponse<List<Shift>>> call = (employee != null) ?
                controller.getShifts(employee.getId(), startDate, endDate, "employee") :
                controller.getShifts(startDate, endDate, "overview");
        call.enqueue(new CustomCallback<ApiResponse<List<Shift>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Shift>>> call, Response<ApiResponse<List<Shift>>> response) {
                ApiResponse<List<Shift>> body = response.body();

                // Storing is skipped only when this response has no data and nothing has been
                // collected yet, so the later of two responses still stores what the earlier one
                // added.
                if (body.getData() != null || !shifts.isEmpty()) {
                    try {
                        // checkShiftStore reads the counter before checkTasksLeft decrements it,
                        // so it stores only while the value is still 1. With two requests the
                        // first callback sees 2 and only appends; the second sees 1 and stores
                        // both responses in one call.
                        checkShiftStore(counter, shifts, persistence,
                                body.getData(), start, end, employee);
                    } catch (Exception e) {
                        Dump.error("Cannot store to database: " + e.getMessage());
                        // Returning here skips checkTasksLeft, so the counter never reaches zero
                        // and no success follows. The loader gets onError and, when broadcasting,
                        // a DataErrorEvent goes to the bus.
                        resetCounterAndSend(loader, broadcastEvent ?
                                new DataErrorEvent("Database corrupt. Cannot store values") : null);
                        return;
                    }
                }
                // A DataLoadedEvent is built for every callback, but checkTasksLeft posts it only
                // from the callback that brings the counter to zero.
                checkTasksLeft(counter, loader, broadcastEvent ? new DataLoadedEvent() : null);
            }

            @Override
            protected void onError(Call<ApiResponse<List<Shift>>> call, Throwable t) {
                Dump.error(t.getMessage());
                // A network failure reports the error without touching the counter, so with two
                // requests the other one's success leaves the counter at 1 and cannot complete the
                // load.
                resetCounterAndSend(loader, broadcastEvent ? new DataErrorEvent(t.getMessage()) : null);
            }
        });

        // When others' shifts are exposed, only the first request is sent and its counter of 1
        // completes the load on its own.
        if (exposeShifts) {
            return;
        }

        // The second request reuses the same date strings and the same employee-or-not choice, but
        // asks for the "open" type.
        call = (employee != null) ?
                controller.getShifts(employee.getId(), startDate, endDate, "open") :
                controller.getShifts(startDate, endDate, "open");

        call.enqueue(new CustomCallback<ApiResponse<List<Shift>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Shift>>> call, Response<ApiResponse<List<Shift>>> response) {
                ApiResponse<List<Shift>> body = response.body();

                // Same rule as in the first callback: this response goes into the shared list,
                // which is stored only while the counter still reads 1.
                if (body.getData() != null || !shifts.isEmpty()) {
                    try {
                        checkShiftStore(counter, shifts, persistence,
                                body.getData(), start, end, employee);
                    } catch (Exception e) {
                        Dump.error("Cannot store to database: " + e.getMessage());
                        // Unlike the first callback, the bus error event here carries the
                        // exception message.
                        resetCounterAndSend(loader, broadcastEvent ?
                                new DataErrorEvent(e.getMessage()) : null);
                        return;
                    }
                }
                checkTasksLeft(counter, loader, broadcastEvent ? new DataLoadedEvent() : null);
            }

            @Override
            protected void onError(Call<ApiResponse<List<Shift>>> call, Throwable t) {
                Dump.error(t.getMessage());
                resetCounterAndSend(loader, broadcastEvent ? new DataErrorEvent(t.getMessage()) : null);
            }
        });
    }

    public void getEmployeeShiftsForEvents(final Employee employee,
                                           int weekOffset,
                                           final ShiftsEventsLoader loader) {
        int startOfWeek = PrefHelper.getStartOfWeek();

        // The chosen week is widened by 45 days on each side (45 × 86,400 = 3,888,000 seconds).
        // The week bounds are in epoch seconds and are multiplied by 1000 below to build Dates.
        long start = DateUtil.getWeekStart(startOfWeek, weekOffset) - 45 * 24 * 3600;
        long end = DateUtil.getWeekEnd(startOfWeek, weekOffset) + 45 * 24 * 3600;

        // Uses the ShiftsEventsLoader overload, which sends one request and returns the shifts as
        // a list instead of counting requests.
        getShiftsByDate(employee, new Date(start * 1000), new Date(end * 1000), loader);
    }

    /**
     * Single-request load: either the employee's shifts or the overview for the range. The result
     * is stored with a null employee over the requested range and then passed to the loader;
     * missing data or a store failure gives onError.
     */
    private void getShiftsByDate(final Employee employee, final Date start, final Date end, final ShiftsEventsLoader loader) {
        ShiftsController controller = retrofitService.getShiftsController();

        String startDate = DateUtil.formatDate(start, "yyyy-MM-dd");
        String endDate = DateUtil.formatDate(end, "yyyy-MM-dd");

        Call<ApiResponse<List<Shift>>> call = (employee != null) ?
                controller.getShifts(employee.getId(), startDate, endDate, "employee") :
                controller.getShifts(startDate, endDate, "overview");

        call.enqueue(new CustomCallback<ApiResponse<List<Shift>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Shift>>> call, Response<ApiResponse<List<Shift>>> response) {
                ApiResponse<List<Shift>> body = response.body();

                if (body.getData() != null) {
                    try {
                        List<Shift> shifts = body.getData();

                        // storeShifts receives the requested start and end, not bounds taken from
                        // the returned shifts.
                        persistence.getShiftRepository().storeShifts(persistence,
                                shifts, start, end, null);
                        loader.onShiftsLoaded(shifts);
                    } catch (Exception e) {
                        Dump.error("Cannot store to database: " + e.getMessage());
                        loader.onError();
                    }
                } else {
                    loader.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<Shift>>> call, Throwable t) {
                // Calls cancelled, for example by cancelAllOngoing, return without calling the
                // loader.
                if (call.isCanceled()) {
                    return;
                }

                Dump.error(t.getMessage());
                loader.onError();
            }
        });
    }

    /**
     * Sends one "schedule" request for a comma-joined chunk of position ids. All chunks of one
     * load share counter and allShifts; only the chunk that brings the counter to zero stores the
     * merged list once over the full range and calls onShiftsLoaded.
     */
    private void getShiftsByDateForEmployeePositions(String positionIds, final Date start, final Date end,
                                                     final AtomicInteger counter, final ArrayList<Shift> allShifts, final ShiftsNetworkLoader loader) {
        Call<ApiResponse<List<Shift>>> call = retrofitService.getShiftsController().getShifts(DateUtil.formatDate(start, "yyyy-MM-dd"),
                DateUtil.formatDate(end, "yyyy-MM-dd"),
                positionIds,
                "schedule");
        call.enqueue(new CustomCallback<ApiResponse<List<Shift>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Shift>>> call, Response<ApiResponse<List<Shift>>> response) {
                // Locks on the shared list, which is the same object for every chunk of one load,
                // so appending and the zero check cannot interleave between callbacks.
                synchronized (allShifts) {
                    ApiResponse<List<Shift>> body = response.body();

                    if (body.getData() != null) {
                        try {
                            List<Shift> shifts = body.getData();
                            allShifts.addAll(shifts);

                        // With three chunks the counter goes 3 → 2 → 1 → 0, and only the third
                        // response to arrive stores and reports.
                        if (counter.decrementAndGet() == 0) {
                            persistence.getShiftRepository().storeShifts(persistence,
                                    allShifts, start, end, null);
                            loader.onShiftsLoaded();
                        }

                        } catch (Exception e) {
                            Dump.error("Cannot store to database: " + e.getMessage());
                            // A store failure in the final chunk reports onError after the counter
                            // has already reached zero.
                            loader.onError();
                        }

                    } else {
                        // Null data reports onError without decrementing, so the counter stays
                        // above zero and no success follows for this load.
                        loader.onError();
                    }

                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<Shift>>> call, Throwable t) {
                Dump.error(t.getMessage());
                // A network failure also leaves the counter unchanged; each failing chunk calls
                // onError separately.
                loader.onError();
            }
        });
    }

    //#################            MODE MANAGERS            ###################

    public void getWeekShifts(final Employee employee, int weekOffset) {
        // Broadcast-only variant: no loader is passed, so results reach subscribers only as a
        // DataLoadedEvent or DataErrorEvent on the bus.
        int startOfWeek = PrefHelper.getStartOfWeek();

        // The week bounds are padded by one day (86,400 seconds) on each side, so shifts crossing
        // the week edges are included.
        long start = DateUtil.getWeekStart(startOfWeek, weekOffset) - 24 * 3600;
        long end = DateUtil.getWeekEnd(startOfWeek, weekOffset) + 24 * 3600;

        getShiftsByDate(employee, new Date(start * 1000), new Date(end * 1000), true, null); /* broadcast to all listeners */
    }

    public void getWeekShifts(final Employee employee, int weekOffset, int mode, final ShiftsNetworkLoader loader) {
        int startOfWeek = PrefHelper.getStartOfWeek();

        // Same one-day padding as the broadcast variant; every mode below uses this window.
        long start = DateUtil.getWeekStart(startOfWeek, weekOffset) - 24 * 3600;
        long end = DateUtil.getWeekEnd(startOfWeek, weekOffset) + 24 * 3600;

        Date startDate = new Date(start * 1000);
        Date endDate = new Date(end * 1000);

        if (mode == MODE_MY_SHIFTS) {
            // Own shifts plus, unless others' shifts are exposed, open shifts; no bus events are
            // sent because broadcastEvent is false.
            getShiftsByDate(employee, startDate, endDate, false, loader);
        } else if (mode == MODE_ALL_SHIFTS_FROM_MY_POSITIONS) {
            // Reads the current employee from preferences and uses its position id set as the ids
            // for the schedule request.
            Employee currentEmployee = PrefHelper.getCurrentEmployee();
            final List<Long> positions = new ArrayList<>(currentEmployee.getEmployeePositionsSet());
            loadShiftsForPositionsWrapper(positions, startDate, endDate, loader);
        } else if (mode == MODE_POSITIONS_FOR_MANAGE) {
            // The permission lookup is a database query, so it runs on a new thread; the network
            // requests are enqueued from there.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        final HashSet<Long> positions = persistence.getPermissionRepository().getPositionIdsForManage(employee.getId());
                        // No manageable positions: the loader is told success directly on this
                        // background thread, without any request.
                        if (positions.isEmpty()) {
                            loader.onShiftsLoaded();
                            return;
                        }
                        List<Long> list = new ArrayList<>(positions);
                        loadShiftsForPositionsWrapper(list, startDate, endDate, loader);

                    } catch (SQLException e) {
                        e.printStackTrace();
                        // SQL failures are reported on the main thread through a main-looper
                        // Handler.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                loader.onError();
                            }
                        });
                    }
                }
            }).start();
        } else if (mode == MODE_ALL) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // Takes every position id from the local database, whatever the employee.
                        final HashSet<Long> positions = persistence.getPositionRepository().getAllPositionsHash();
                        List<Long> list = new ArrayList<>(positions);
                        loadShiftsForPositionsWrapper(list, startDate, endDate, loader);

                    } catch (SQLException e) {
                        e.printStackTrace();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                loader.onError();
                            }
                        });
                    }
                }
            }).start();
        }
    }


    /**
     * Splits the id list into chunks of at most 500 and sends one request per chunk, with a shared
     * counter equal to the number of chunks. Example: 1,234 ids give r = 2, the remainder 234
     * raises it to 3, and the chunks are [0,500), [500,1000) and [1000,1234).
     */
    private void loadShiftsForPositionsWrapper(final List<Long> positions, Date startDate, Date endDate, ShiftsNetworkLoader loader) {
        // One list shared by all chunk callbacks of this load; it holds the merged result that the
        // final chunk stores.
        final ArrayList<Shift> allShifts = new ArrayList<>();

        // Up to 500 ids fit in one request, so the counter starts at 1.
        if (positions.size() <= MAGIC_NUMBER_OF_POSITIONS) {
            String ids = TextUtils.join(",", positions);
            AtomicInteger counter = new AtomicInteger(1);
            getShiftsByDateForEmployeePositions(ids, startDate, endDate, counter, allShifts, loader);
        } else {
            int r = positions.size() / MAGIC_NUMBER_OF_POSITIONS;
            if (positions.size() % MAGIC_NUMBER_OF_POSITIONS != 0) {
                r = r + 1;
            }

            final AtomicInteger counter = new AtomicInteger(r);
            for (int i = 0; i < r; i++) {
                int fromIndex = i * MAGIC_NUMBER_OF_POSITIONS;
                int toIndex = fromIndex + MAGIC_NUMBER_OF_POSITIONS;

                // Clamps the end of the last chunk to the list size.
                if (toIndex > positions.size()) {
                    toIndex = positions.size();
                }

                // subList is a view over the caller's list; it is joined into a string right away,
                // before any callback runs.
                String ids = TextUtils.join(",", positions.subList(fromIndex, toIndex));
                getShiftsByDateForEmployeePositions(ids, startDate, endDate, counter, allShifts, loader);
            }
        }
    }

    public void getEmployeeShiftsForDashboard(int difference, final ShiftsEventsLoader loader) {
        int startOfWeek = PrefHelper.getStartOfWeek();

        // Start of today in UTC, in epoch seconds; the window opens one day before it.
        long startOfDay = DateUtil.getStartOfDay(DateUtil.getCalendarInUTCTimeZone());
        long start = startOfDay - 24 * 3600;
        // With difference 0 the window runs from yesterday to 30 days past the end of the current
        // week.
        long end = DateUtil.getWeekEnd(startOfWeek, 0) + 30 * 24 * 3600;

        if (difference != 0) {
            // For a non-zero difference d: start = end + (d − 1) × 30 days + d days and end =
            // start + d × 30 days. For d = 1 the window starts one day after the base end and
            // lasts 30 days; for d = 2 it starts 32 days after the base end and lasts 60 days. The
            // 30L and 24L literals keep these products in long arithmetic.
            start = end + (difference - 1) * 30L * 24 * 3600 + difference * 24L * 3600;
            end = start + difference * 30L * 24 * 3600;
        }

        Date from = new Date(start * 1000);
        Date to = new Date(end * 1000);
        // If there is no current employee, getShiftsByDate requests the overview type instead of
        // the employee type.
        Employee employee = PrefHelper.getCurrentEmployee();

        getShiftsByDate(employee, from, to, loader);
    }

    public void getNewShiftsForDashboard(Employee employee, ShiftsEventsLoader loader) {
        long longDate = DateUtil.getStartOfDay(DateUtil.getCalendarInUTCTimeZone());
        // Works in milliseconds: the window starts one day before today's UTC start and lasts 7
        // days, so it ends six days after today's start; 604,800,000 still fits in an int.
        long start = longDate * 1000 - (24 * 3600 * 1000);
        long end = start + (1000 * 7 * 24 * 3600);

        getShiftsByDate(employee, new Date(start), new Date(end), loader);
    }

    /**
     * Builds the id list from the current employee's positions, asks the position repository for
     * the positions in the same locations, and loads shifts for those. The database queries run on
     * the caller's thread.
     */
    public void getWeekShiftsForMyLocations(int weekOffset, final ShiftsNetworkLoader loader) {
        try {
            int startOfWeek = PrefHelper.getStartOfWeek();

            long start = DateUtil.getWeekStart(startOfWeek, weekOffset) - 24 * 3600;
            long end = DateUtil.getWeekEnd(startOfWeek, weekOffset) + 24 * 3600;

            Date startDate = new Date(start * 1000);
            Date endDate = new Date(end * 1000);

            PositionRepository positionRepository = persistence.getPositionRepository();
            List<Long> myPositionsIds = new ArrayList<>();

            Employee employee = PrefHelper.getCurrentEmployee();
            List<EmployeePosition> myPositions = persistence.getEmployeePositionRepository()
                    .getAllEmployeePositions(employee);

            for (int i = 0; i < myPositions.size(); i++) {
                myPositionsIds.add(myPositions.get(i).getPositionId());
            }

            List<Position> positions = positionRepository.getPositionsBasedOnLocations(myPositionsIds);

            // The list is reused: the employee's own position ids are dropped once the location
            // lookup has used them.
            myPositionsIds.clear();

            for (int i = 0; i < positions.size(); i++) {
                // Null entries returned by the location lookup are skipped.
                if (positions.get(i) != null) {
                    myPositionsIds.add(positions.get(i).getId());
                }
            }

            if(myPositionsIds.size()>0) {
                loadShiftsForPositionsWrapper(myPositionsIds, startDate, endDate, loader);
            } else {
                // With no positions, success is reported without sending a request.
                loader.onShiftsLoaded();
            }

        } catch (SQLException e) {
            e.printStackTrace();
            // SQL errors are reported synchronously on the caller's thread.
            loader.onError();
        }
    }

    public void getWeekShiftsForDefaultFilter(int weekOffset, final ShiftsNetworkLoader loader) {
        // The default filter is stored as JSON under this preferences key.
        String scheduleFilters = PrefHelper.getString("prefs:shift_default_filter");
        Gson gson = GsonProvider.getInstance().getNullNotSerialized();
        Type filterType = new TypeToken<CustomFilter>() {
        }.getType();
        // Parses the stored JSON into a CustomFilter; the instanceof check sends any non-null Gson
        // through the instrumented fromJson.
        CustomFilter customFilter = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson, scheduleFilters, filterType) : gson.fromJson(scheduleFilters, filterType);
        // With no stored filter to parse, the load falls back to the shifts of positions in the
        // employee's locations.
        if (customFilter == null) {
            getWeekShiftsForMyLocations(weekOffset, loader);
            return;
        }

        int startOfWeek = PrefHelper.getStartOfWeek();

        long start = DateUtil.getWeekStart(startOfWeek, weekOffset) - 24 * 3600;
        long end = DateUtil.getWeekEnd(startOfWeek, weekOffset) + 24 * 3600;

        Date s = new Date(start * 1000);
        Date e = new Date(end * 1000);

        final List<Long> positions = customFilter.getPositions();
        // Id 0 is appended to the filter's own position list, so it is sent along with the
        // selected positions in every default-filter request.
        positions.add(0L);

        if (positions.size() > 0) {
            loadShiftsForPositionsWrapper(positions, s, e, loader);
        }
    }

    /**
     * Loads open shifts for the padded week, keeps those the current employee is not assigned to,
     * and stores them under the given employee over that range.
     */
    public void getOpenShifts(final Employee employee, int weekOffset, final ShiftsNetworkLoader loader) {
        int startOfWeek = PrefHelper.getStartOfWeek();

        long start = DateUtil.getWeekStart(startOfWeek, weekOffset) - 24 * 3600;
        long end = DateUtil.getWeekEnd(startOfWeek, weekOffset) + 24 * 3600;

        final Date s = new Date(start * 1000);
        final Date e = new Date(end * 1000);

        String startDate = DateUtil.formatDate(s, "yyyy-MM-dd");
        String endDate = DateUtil.formatDate(e, "yyyy-MM-dd");
        ShiftsController controller = retrofitService.getShiftsController();

        Call<ApiResponse<List<Shift>>> call = (employee != null) ?
                controller.getShifts(employee.getId(), startDate, endDate, "open") :
                controller.getShifts(startDate, endDate, "open");

        call.enqueue(new CustomCallback<ApiResponse<List<Shift>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Shift>>> call, Response<ApiResponse<List<Shift>>> response) {
                ApiResponse<List<Shift>> body = response.body();

                if (body.getData() != null) {
                    try {
                        List<Shift> shifts = body.getData();

                        List<Shift> allOpenShifts = new ArrayList<>();
                        // The assignment check uses the current employee from preferences, not the
                        // employee argument.
                        long myEmployeeId = PrefHelper.getCurrentEmployee().getId();
                        for (int i = 0; i < shifts.size(); i++) {
                            if (!shifts.get(i).isEmployeeAssigned(myEmployeeId)) {
                                allOpenShifts.add(shifts.get(i));
                            }
                        }
                        // Only the unassigned open shifts are stored, over the padded week range.
                        persistence.getShiftRepository().storeShifts(persistence,
                                allOpenShifts, s, e, employee);
                        loader.onShiftsLoaded();
                    } catch (Exception e) {
                        Dump.error("Cannot store to database: " + e.getMessage());
                        loader.onError();
                    }
                } else {
                    loader.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<Shift>>> call, Throwable t) {
                Dump.error(t.getMessage());
                loader.onError();
            }
        });
    }

    /**
     * Abstraction to handle async tasks when selection for multiple network loads is made.
     * Difference in behaviour is held within passed parameters. If {@link DataLoadedEvent}
     * is not null, after all requests have ended it will be posted on bus.
     *
     * @param counter this is a passed {@link AtomicInteger} to be thread safe
     * @param loader  passes info about success to be reported
     * @param event   after all requests are done, this will be posted on bus
     */
    private synchronized void checkTasksLeft(AtomicInteger counter, final ShiftsNetworkLoader loader,
                                             final DataLoadedEvent event) {
        // A null counter means there is nothing to count, so neither the loader nor the bus is
        // notified.
        if (counter == null) {
            return;
        }
        // The loader is called on the thread of the final callback, while the bus event is posted
        // to the main looper.
        if (counter.decrementAndGet() == 0) {
            if (loader != null) {
                loader.onShiftsLoaded();
            }
            if (event != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() { /* post to bus on main thread */
                    @Override
                    public void run() {
                        bus.post(event);
                    }
                });
            }
        }
    }

    /**
     * Appends one response to the shared list and stores the whole list only while the counter
     * still reads 1, that is, before the final callback's decrement. It must therefore run before
     * checkTasksLeft for the same response, as both callers do. Being synchronized, appends from
     * concurrent callbacks do not interleave.
     */
    private synchronized void checkShiftStore(AtomicInteger counter, List<Shift> list, AppPersistence provider,
                                              List<Shift> entities, Date startDate, Date endDate,
                                              Employee employee) throws Exception {
        if (counter == null) {
            return;
        }
        if (entities != null) {
            list.addAll(entities);
        }
        if (counter.get() == 1) {
            // The list is stored with the requested range and employee; for a null employee that
            // is the overview range.
            provider.getShiftRepository().storeShifts(provider, list, startDate, endDate, employee);
        }
    }

    /**
     * Reports a failure: the loader gets onError on the calling thread, and the optional
     * DataErrorEvent is posted on the main looper. No counter is changed here, so the failed
     * load's counter stays above zero.
     */
    private synchronized void resetCounterAndSend(ShiftsNetworkLoader loader, final DataErrorEvent errorEvent) {
        if (loader != null) {
            loader.onError();
        }
        if (errorEvent != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() { /* post to bus on main thread */
                @Override
                public void run() {
                    bus.post(errorEvent);
                }
            });
        }
    }

    public void requestOpenShift(final Shift shift, final BaseActionListener listener) {
        // Builds a CREATE action for "schedule.shiftrequests" carrying the shift id.
        ApiRequest<RequestData.OpenShiftRequestData> request = ApiRequest.generateRequest(
                new RequestData.OpenShiftRequestData("CREATE",
                        "schedule.shiftrequests",
                        shift.getId()));
        retrofitService.getvOneController().sendOpenShiftAction(request).enqueue(new CustomCallback<ApiResponse<JsonElement>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                // Only a body status of 1 counts as success; a null response or any other status
                // gives the could-not-request message.
                if (response == null) {
                    listener.onError(mContext.getString(R.string.could_not_request_open));
                    return;
                }

                if (response.body().getStatus() == 1) {
                    listener.onActionSuccess();
                } else {
                    listener.onError(mContext.getString(R.string.could_not_request_open));
                }

            }

            @Override
            protected void onError(Call<ApiResponse<JsonElement>> call, Throwable t) {
                // When the server's error text matches the requested-previously string, the local
                // request for this shift and the current employee is marked rejected, or a new
                // ShiftRequest is saved if none exists. The listener gets the server's message
                // either way.
                if (t.getMessage().equals(mContext.getString(R.string.requested_shift_previously))) {
                    ShiftRequestRepository repository = persistence.getShiftRequestRepository();
                    Employee employee = PrefHelper.getCurrentEmployee();

                    if (employee != null) {
                        try {
                            ShiftRequest entity = repository.getEmployeeShiftRequests(shift, employee);
                            if (entity != null) {
                                entity.setRejected(true);
                                repository.save(entity);
                            } else {
                                repository.save(new ShiftRequest(employee.getId(), "", employee, shift, true));
                            }
                        } catch (SQLException e) {
                            // Database failures are only logged; the listener still gets onError
                            // below.
                            Dump.error("Database corrupt. Cannot read values " + e.getMessage());
                        }
                    }
                }
                listener.onError(t.getMessage());
            }
        });
    }

    public void cancelOpenShiftRequest(final long requestId, final Employee employee, final Shift shift, final BaseActionListener listener) {
        // Cancels the request by id; success requires the returned data to carry the same id.
        retrofitService.getShiftsController().cancelOpenRequest(requestId, TYPE_OPENSHIFTS, "cancel").enqueue(new CustomCallback<ApiResponse<InnerObject>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<InnerObject>> call, Response<ApiResponse<InnerObject>> response) {
                if (response.body() == null || response.body().getData() == null) {
                    listener.onError(mContext.getString(R.string.could_not_cancel_open_shift));
                    return;
                }

                if (response.body().getData().getId() == requestId) {
                    ShiftRequestRepository repository = persistence.getShiftRequestRepository();
                    try {
                        // The local request row is removed for the employee and shift; an SQL
                        // failure is only logged and success is still reported.
                        repository.removeOpenShiftRequest(employee, shift);
                    } catch (SQLException e) {
                        Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                    }
                    listener.onActionSuccess();
                } else {
                    // An id mismatch passes the body's error text to the listener.
                    listener.onError(response.body().getError());
                }
            }

            @Override
            protected void onError(Call<ApiResponse<InnerObject>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });

    }

    public void getOneShift(long id, final BaseObjectLoadListener<Shift> listener) {
        // Fetches one shift and fills its derived fields with setDeserializedValues before storing
        // it. The listener gets the shift even when storing fails.
        retrofitService.getShiftsController().getShift(id, 1L).enqueue(new CustomCallback<ApiResponse<Shift>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Shift>> call, Response<ApiResponse<Shift>> response) {
                ShiftRepository repository = persistence.getShiftRepository();
                if (response == null || response.body() == null) {
                    listener.onError("Could not load shift.");
                    return;
                }

                Shift shift = response.body().getData();
                shift.setDeserializedValues();
                try {
                    repository.storeShift(persistence, shift);
                } catch (SQLException e) {
                    e.printStackTrace();
                    Dump.error("Database corrupt. Cannot store values: " + e.getMessage());
                }
                listener.onEntityLoaded(shift);
            }

            @Override
            protected void onError(Call<ApiResponse<Shift>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Loads a caller-chosen position list for the padded week through the same chunked loader.
     */
    public void getWeekShiftsFilter(ArrayList<Long> positions, int weekOffset, ShiftsNetworkLoader loader) {
        int startOfWeek = PrefHelper.getStartOfWeek();

        long start = DateUtil.getWeekStart(startOfWeek, weekOffset) - 24 * 3600;
        long end = DateUtil.getWeekEnd(startOfWeek, weekOffset) + 24 * 3600;

        Date startDate = new Date(start * 1000);
        Date endDate = new Date(end * 1000);

        loadShiftsForPositionsWrapper(positions, startDate, endDate, loader);
    }

    /**
     * Pages forward one day at a time from today's UTC start plus requestOffsetDay, collecting
     * into allDayOpenShifts up to four open shifts that the employee is not assigned to and that
     * have not started yet. Each call recurses with the same list until it holds four shifts or
     * the offset reaches 7; starting at 0 this means at most eight requests.
     */
    public void getOpenShiftsPagingMFStyle(int requestOffsetDay, List<Shift> allDayOpenShifts, Employee employee, ShiftsEventsLoader loader) {
        long longDate = DateUtil.getStartOfDay(DateUtil.getCalendarInUTCTimeZone());
        long start = longDate + requestOffsetDay * (24L * 3600);
        // Each page covers one day: start plus 86,400 seconds.
        long end = start + (24 * 3600);

        Date startDate = new Date(start * 1000);
        Date endDate = new Date(end * 1000);

        String s = DateUtil.formatDate(startDate, "yyyy-MM-dd");
        String e = DateUtil.formatDate(endDate, "yyyy-MM-dd");

        Call<ApiResponse<List<Shift>>> call = retrofitService.getShiftsController().getShifts(
                s,
                e,
                "open");

        call.enqueue(new CustomCallback<ApiResponse<List<Shift>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Shift>>> call, Response<ApiResponse<List<Shift>>> response) {
                ApiResponse<List<Shift>> body = response.body();

                if (body.getData() != null) {
                    try {
                        // Current time in epoch seconds; shifts whose start stamp is earlier than
                        // this are skipped.
                        long now = System.currentTimeMillis() / 1000;
                        for (int i = 0; i < body.getData().size(); i++) {
                            body.getData().get(i).setDeserializedValues();
                            if (body.getData().get(i).isOpenShift() && !body.getData().get(i).isEmployeeAssigned(employee.getId()) && now <= body.getData().get(i).getStartTStamp()) {
                                allDayOpenShifts.add(body.getData().get(i));
                                // Breaking at four leaves the rest of this day's shifts
                                // unexamined.
                                if (allDayOpenShifts.size() == 4) {
                                    break;
                                }
                            }
                        }

                        // The recursion keeps the same list and loader, so the loader is called
                        // only once, from the final page.
                        if (allDayOpenShifts.size() < 4 && ( requestOffsetDay != 7)) {
                            getOpenShiftsPagingMFStyle(requestOffsetDay + 1, allDayOpenShifts, employee, loader);
                        } else {
                            // storeShifts receives the last requested day's bounds together with
                            // the list gathered over all days.
                            persistence.getShiftRepository().storeShifts(persistence, allDayOpenShifts, startDate, endDate, null);
                            loader.onShiftsLoaded(allDayOpenShifts);
                        }
                    } catch (Exception e) {
                        Dump.error("Cannot store to database: " + e.getMessage());
                        loader.onError();
                    }
                } else {
                    loader.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<Shift>>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                Dump.error(t.getMessage());
                loader.onError();
            }
        });
    }

    public void getOpenShiftsForDashboard(int difference, final ShiftsEventsLoader loader) {
        final Employee employee = PrefHelper.getCurrentEmployee();

        long longDate = DateUtil.getStartOfDay(DateUtil.getCalendarInUTCTimeZone());
        // The window is computed in milliseconds as today's UTC start plus 7 days, then converted
        // back to seconds.
        long start = longDate * 1000;
        long end = start + (1000 * 7 * 24 * 3600);
        start /= 1000;
        end /= 1000;

        if (difference > 0) {
            // For difference d > 0 the 7-day window starts (d − 1) × 7 days after the base end: d
            // = 1 gives the 7 days right after the base window, d = 2 the 7 days after those. Zero
            // or a negative value keeps the base window.
            start = end + (difference - 1) * 7L * 24 * 3600;
            end = start + 7 * 24 * 3600;
        }

        final Date startDate = new Date(start * 1000);
        final Date endDate = new Date(end * 1000);

        String s = DateUtil.formatDate(startDate, "yyyy-MM-dd");
        String e = DateUtil.formatDate(endDate, "yyyy-MM-dd");

        Call<ApiResponse<List<Shift>>> call = retrofitService.getShiftsController().getShifts(
                s,
                e,
                "open");

        call.enqueue(new CustomCallback<ApiResponse<List<Shift>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Shift>>> call, Response<ApiResponse<List<Shift>>> response) {
                ApiResponse<List<Shift>> body = response.body();
                if (body.getData() != null) {
                    try {
                        long now = System.currentTimeMillis() / 1000;
                        List<Shift> entities = body.getData();
                        ArrayList<Shift> allOpenShifts = new ArrayList<>();
                        for (int i = 0; i < entities.size(); i++) {
                            entities.get(i).setDeserializedValues();
                            // Keeps open shifts that the current employee is not assigned to and
                            // that start no earlier than now; each shift's derived fields are
                            // filled before the test.
                            if (entities.get(i).isOpenShift() && !entities.get(i).isEmployeeAssigned(employee.getId()) && now <= entities.get(i).getStartTStamp()) {
                                allOpenShifts.add(entities.get(i));
                            }
                        }
                        // Only the filtered shifts are stored, with a null employee over the
                        // window.
                        persistence.getShiftRepository().storeShifts(persistence, allOpenShifts, startDate, endDate, null);
                        loader.onShiftsLoaded(allOpenShifts);
                    } catch (Exception e) {
                        Dump.error("Cannot store to database: " + e.getMessage());
                        loader.onError();
                    }
                } else {
                    loader.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<Shift>>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }

                Dump.error(t.getMessage());
                loader.onError();
            }
        });
    }

    public void fetchShiftsForAcknowledge(final Employee employee, int weekOffset, long ackMode, final BaseListLoadListener<AcknowledgmentShift> listener) {
        int startOfWeek = PrefHelper.getStartOfWeek();

        // The acknowledgement window is exactly one week, from this week's start to the next
        // week's start, with no padding.
        long start = DateUtil.getWeekStart(startOfWeek, weekOffset);
        long end = DateUtil.getWeekStart(startOfWeek, weekOffset + 1);

        final Date startDate = new Date(start * 1000);
        final Date endDate = new Date(end * 1000);

        final AtomicInteger counter = new AtomicInteger(ACKNOWLEDGE_PAGE_MULTIPLIER);

        String s = DateUtil.formatDate(startDate, "yyyy-MM-dd");
        String e = DateUtil.formatDate(endDate, "yyyy-MM-dd");
        final List<AcknowledgmentShift> entities = new ArrayList<>();

        // Sends four requests with ackMode, ackMode + 1, ackMode + 2 and ackMode + 3 (for example
        // 0, 1, 2, 3), all sharing one counter and result list.
        for (int i = 0; i < ACKNOWLEDGE_PAGE_MULTIPLIER; i++) {
            ApiRequest<RequestData.ShiftAcknowledgeGet> request = ApiRequest.generateRequest(
                    new RequestData.ShiftAcknowledgeGet("GET",
                            "schedule.shiftacknowledgements",
                            employee.getId(),
                            s,
                            e,
                            ackMode + i));
            retrofitService.getvOneController().getShiftsForAcknowledge(request).enqueue(new CustomCallback<ApiResponse<HashMap<Long, AcknowledgmentShift>>>() {
                @Override
                protected void onSuccess(Call<ApiResponse<HashMap<Long, AcknowledgmentShift>>> call, Response<ApiResponse<HashMap<Long, AcknowledgmentShift>>> response) {
                    ApiResponse<HashMap<Long, AcknowledgmentShift>> body = response.body();
                    // A null map still decrements the counter, so a successful request with no
                    // data still counts toward completion.
                    checkAcknowledgeTasks(counter, entities, body.getData(), listener);
                }

                @Override
                protected void onError(Call<ApiResponse<HashMap<Long, AcknowledgmentShift>>> call, Throwable t) {
                    // A failure does not decrement the counter, so this load never delivers its
                    // list; each failed request gives its own onError.
                    resetCounterAndSendError(t.getMessage(), listener);
                }
            });
        }
    }

    /**
     * Appends the map's values to the shared list in the map's iteration order, not key order, and
     * delivers the list once, when the counter reaches zero. Being synchronized, concurrent
     * callbacks append one at a time.
     */
    private synchronized void checkAcknowledgeTasks(AtomicInteger counter, List<AcknowledgmentShift> list,
                                                    HashMap<Long, AcknowledgmentShift> array,
                                                    BaseListLoadListener<AcknowledgmentShift> listener) {
        if (counter == null) {
            return;
        }
        if (array != null) {
            for (Map.Entry<Long, AcknowledgmentShift> pair : array.entrySet()) {
                list.add(pair.getValue());
            }
        }
        if (counter.decrementAndGet() == 0 && listener != null) {
            listener.onListLoaded(list);
        }
    }

    /**
     * Only forwards the error; the acknowledgement counter is not touched.
     */
    private void resetCounterAndSendError(String error, BaseListLoadListener<AcknowledgmentShift> listener) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public void getUnacknowledgedNumber(Employee employee, int weekOffset, final BaseObjectLoadListener<Long> listener) {
        int startOfWeek = PrefHelper.getStartOfWeek();

        long start = DateUtil.getWeekStart(startOfWeek, weekOffset);
        // Same one-week window as fetchShiftsForAcknowledge, so the count refers to the same
        // range.
        long end = DateUtil.getWeekStart(startOfWeek, weekOffset + 1);

        final Date startDate = new Date(start * 1000);
        final Date endDate = new Date(end * 1000);

        String s = DateUtil.formatDate(startDate, "yyyy-MM-dd");
        String e = DateUtil.formatDate(endDate, "yyyy-MM-dd");

        ApiRequest<RequestData.AcknowledgeCount> request = ApiRequest.generateRequest(
                new RequestData.AcknowledgeCount("GET",
                        "schedule.shiftacknowledgements_count",
                        employee.getId(),
                        s,
                        e));

        retrofitService.getvOneController().getShiftAcknowledgeCount(request).enqueue(new CustomCallback<ApiResponse<Long>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Long>> call, Response<ApiResponse<Long>> response) {
                ApiResponse<Long> body = response.body();
                // The count is passed on as returned, and may be null.
                listener.onEntityLoaded(body.getData());
            }

            @Override
            protected void onError(Call<ApiResponse<Long>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void acknowledgeShifts(Employee employee, String ack, int weekOffset, String businessName,
                                  final BaseActionListener listener) {
        ApiRequest<RequestData.ShiftAcknowledgeCreate> request = ApiRequest.generateRequest(
                new RequestData.ShiftAcknowledgeCreate("CREATE",
                        "schedule.shiftacknowledgements",
                        employee.getId(),
                        ack,
                        weekOffset,
                        businessName));

        retrofitService.getvOneController().acknowledgeShift(request).enqueue(new CustomCallback<ApiResponse<JsonElement>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                // Any successful response counts as success; the body is not inspected.
                listener.onActionSuccess();
            }

            @Override
            protected void onError(Call<ApiResponse<JsonElement>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void deleteShift(final Shift shift, final String rule, final BaseActionListener listener) {
        // Without a rule a plain single-item DELETE is sent; with a rule a ShiftDelete carrying
        // that rule is sent.
        retrofitService.getvOneController().deleteShift(ApiRequest.generateRequest(rule == null
                ? new RequestData.SingleItemRequestData("DELETE",
                        "schedule.shift",
                        shift.getId())
                : new RequestData.ShiftDelete("DELETE",
                        "schedule.shift",
                        shift.getId(),
                        rule))).enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                if (rule == null) {
                    // After a rule-less delete the shift is fetched again, and only if the server
                    // marks it deleted is it removed locally and success reported.
                    retrofitService.getShiftsController().getShift(shift.getId(), 0L).enqueue(new CustomCallback<ApiResponse<Shift>>() {
                        @Override
                        protected void onSuccess(Call<ApiResponse<Shift>> call, Response<ApiResponse<Shift>> response) {
                            if (response.body() != null && response.body().getData() != null) {
                                Shift shift = response.body().getData();
                                if (shift.isDeleted()) {
                                    try {
                                        persistence.getShiftRepository().delete(shift);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                        // A local delete failure is logged and success is still
                                        // reported.
                                        Dump.error("Database corrupt. Cannot store values");
                                    }
                                    listener.onActionSuccess();
                                } else {
                                    listener.onError(mContext.getString(R.string.delete_shift_error));
                                }
                            } else {
                                listener.onError(mContext.getString(R.string.delete_shift_error));
                            }
                        }

                        @Override
                        protected void onError(Call<ApiResponse<Shift>> call, Throwable t) {
                            listener.onError(t.getMessage());
                        }
                    });
                } else {
                    // For a rule-based delete, success is reported at once and the local database
                    // is left unchanged.
                    listener.onActionSuccess();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<String>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void getScheduleBreaks(final long shiftId, final BaseListLoadListener<EmployeeScheduleBreak> listener) {
        // Reads the shift's breaks; the create, delete and update methods below send the other
        // actions to the same endpoint and post-process the response the same way.
        ApiRequest<RequestData.GetScheduleBreak> request = ApiRequest.generateRequest(
                new RequestData.GetScheduleBreak("GET",
                        "schedule.shiftbreaks", shiftId));

        retrofitService.getvOneController().crudScheduleBreak(request).enqueue(new CustomCallback<ApiResponse<List<EmployeeScheduleBreak>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<EmployeeScheduleBreak>>> call, Response<ApiResponse<List<EmployeeScheduleBreak>>> response) {
                // A missing response, body or data gives the generic update error.
                if (response == null || response.body() == null || response.body().getData() == null) {
                    listener.onError(mContext.getString(R.string.update_error));
                    return;
                }

                List<EmployeeScheduleBreak> response_response = response.body().getData();

                for(int i=0; i < response_response.size(); i++) {
                    List<ScheduleBreak> breaks_response = response_response.get(i).getBreaks();

                    // Each break's derived fields are filled before the list is delivered; each
                    // entry is expected to have a breaks list.
                    for(int a=0; a<breaks_response.size(); a++) {
                        breaks_response.get(a).setDeserializedValues();
                    }
                }

                listener.onListLoaded(response_response);
            }

            @Override
            protected void onError(Call<ApiResponse<List<EmployeeScheduleBreak>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void createScheduleBreaks(final long shiftId, final List<CreateScheduleBreak> createScheduleBreaks, final BaseListLoadListener<EmployeeScheduleBreak> listener) {
        // CREATE action carrying the new breaks for the shift.
        ApiRequest<RequestData.CreateScheduleBreak> request = ApiRequest.generateRequest(
                new RequestData.CreateScheduleBreak("CREATE",
                        "schedule.shiftbreaks", shiftId, createScheduleBreaks));

        retrofitService.getvOneController().crudScheduleBreak(request).enqueue(new CustomCallback<ApiResponse<List<EmployeeScheduleBreak>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<EmployeeScheduleBreak>>> call, Response<ApiResponse<List<EmployeeScheduleBreak>>> response) {
                if (response == null || response.body() == null || response.body().getData() == null) {
                    listener.onError(mContext.getString(R.string.update_error));
                    return;
                }

                List<EmployeeScheduleBreak> response_response = response.body().getData();

                for(int i=0; i < response_response.size(); i++) {
                    List<ScheduleBreak> breaks_response = response_response.get(i).getBreaks();

                    for(int a=0; a<breaks_response.size(); a++) {
                        breaks_response.get(a).setDeserializedValues();
                    }
                }

                listener.onListLoaded(response_response);
            }

            @Override
            protected void onError(Call<ApiResponse<List<EmployeeScheduleBreak>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void deleteScheduleBreaks(final long shiftId, final List<Long> deleteScheduleBreaks, final BaseListLoadListener<EmployeeScheduleBreak> listener) {
        // DELETE action carrying the ids of the breaks to remove.
        ApiRequest<RequestData.DeleteScheduleBreak> request = ApiRequest.generateRequest(
                new RequestData.DeleteScheduleBreak("DELETE",
                        "schedule.shiftbreaks", shiftId, deleteScheduleBreaks));

        retrofitService.getvOneController().crudScheduleBreak(request).enqueue(new CustomCallback<ApiResponse<List<EmployeeScheduleBreak>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<EmployeeScheduleBreak>>> call, Response<ApiResponse<List<EmployeeScheduleBreak>>> response) {
                if (response == null || response.body() == null || response.body().getData() == null) {
                    listener.onError(mContext.getString(R.string.update_error));
                    return;
                }

                List<EmployeeScheduleBreak> response_response = response.body().getData();

                for(int i=0; i < response_response.size(); i++) {
                    List<ScheduleBreak> breaks_response = response_response.get(i).getBreaks();

                    for(int a=0; a<breaks_response.size(); a++) {
                        breaks_response.get(a).setDeserializedValues();
                    }
                }

                listener.onListLoaded(response_response);
            }

            @Override
            protected void onError(Call<ApiResponse<List<EmployeeScheduleBreak>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void updateScheduleBreaks(final long shiftId, final List<UpdateScheduleBreak> updateScheduleBreaks, final BaseListLoadListener<EmployeeScheduleBreak> listener) {
        // UPDATE action carrying the changed breaks.
        ApiRequest<RequestData.UpdateScheduleBreak> request = ApiRequest.generateRequest(
                new RequestData.UpdateScheduleBreak("UPDATE",
                        "schedule.shiftbreaks", shiftId, updateScheduleBreaks));

        retrofitService.getvOneController().crudScheduleBreak(request).enqueue(new CustomCallback<ApiResponse<List<EmployeeScheduleBreak>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<EmployeeScheduleBreak>>> call, Response<ApiResponse<List<EmployeeScheduleBreak>>> response) {
                if (response == null || response.body() == null || response.body().getData() == null) {
                    listener.onError(mContext.getString(R.string.update_error));
                    return;
                }

                List<EmployeeScheduleBreak> response_response = response.body().getData();

                for(int i=0; i < response_response.size(); i++) {
                    List<ScheduleBreak> breaks_response = response_response.get(i).getBreaks();

                    for(int a=0; a<breaks_response.size(); a++) {
                        breaks_response.get(a).setDeserializedValues();
                    }
                }

                listener.onListLoaded(response_response);
            }

            @Override
            protected void onError(Call<ApiResponse<List<EmployeeScheduleBreak>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void getMultipleShifts(ArrayList<Long> ids, final BaseListLoadListener<Shift> listLoadListener) {
        // The ids are comma-joined and sent with the "multiple" type.
        retrofitService.getShiftsController().getMultipleShifts("multiple", TextUtils.join(",", ids)).enqueue(new CustomCallback<ApiResponse<List<Shift>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Shift>>> call, Response<ApiResponse<List<Shift>>> response) {
                if (response == null || response.body() == null) {
                    listLoadListener.onError("");
                    return;
                }

                List<Shift> shifts = response.body().getData();
                try {
                    // Stored without a date range; a store failure is only printed and the
                    // listener still gets the list, which may be null.
                    persistence.getShiftRepository().storeShifts(persistence, shifts);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listLoadListener.onListLoaded(shifts);
            }

            @Override
            protected void onError(Call<ApiResponse<List<Shift>>> call, Throwable t) {
                listLoadListener.onError(t.getMessage());
            }
        });
    }

    public void getOpenShiftRequests(long from, long to, final BaseListLoadListener<Shift> listener) {
        // from and to are epoch seconds, formatted as dates for the "openapproval" request.
        String s = DateUtil.formatDate(new Date(from * 1000), "yyyy-MM-dd");
        String e = DateUtil.formatDate(new Date(to * 1000), "yyyy-MM-dd");

        retrofitService.getShiftsController().getShifts(s, e, "openapproval").enqueue(new CustomCallback<ApiResponse<List<Shift>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Shift>>> call, Response<ApiResponse<List<Shift>>> response) {
                if (response.body().getData() == null) {
                    listener.onError("");
                    return;
                }

                List<Shift> shifts = response.body().getData();
                try {
                    // The raw second values are passed to storeOpenForApproval together with the
                    // shifts; storage failures are only printed.
                    persistence.getShiftRepository().storeOpenForApproval(persistence, from, to, shifts);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onListLoaded(shifts);
            }

            @Override
            protected void onError(Call<ApiResponse<List<Shift>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void approveRejectOpen(final long id, final String action, final BaseActionListener listener) {
        retrofitService.getShiftsController().approveRejectOpenRequest(id, TYPE_OPENSHIFTS, action).enqueue(new CustomCallback<ApiResponse<InnerObject>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<InnerObject>> call, Response<ApiResponse<InnerObject>> response) {
                // Success requires the server to echo the same request id.
                if (response.body() == null || response.body().getData() == null || response.body().getData().getId() != id) {
                    listener.onError(mContext.getString(R.string.update_error));
                    return;
                }

                try {
                    ShiftRequestRepository repository = persistence.getShiftRequestRepository();
                    ShiftRequest request = repository.getRequestById(id);

                    // Only the exact string "approve" takes the approval path; any other action is
                    // handled locally as a rejection.
                    if (action.equals("approve")) {
                        repository.delete(request);
                        Shift shift = request.getShift();
                        // On approval the request row is deleted, a ShiftEmployee linking the
                        // shift and the requesting employee is saved, and the shift's working
                        // count is raised with increaseWorking before the shift is saved.
                        ShiftEmployee se = new ShiftEmployee(shift, request.getEmployee().getId(), 0);

                        persistence.getShiftEmployeeRepository().save(se);
                        shift.increaseWorking();
                        persistence.getShiftRepository().save(shift);
                    } else {
                        request.setRejected(true);
                        repository.save(request);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    // On an SQL error the listener gets the update error and no success.
                    listener.onError(mContext.getString(R.string.update_error));
                    return;
                }
                listener.onActionSuccess();
            }

            @Override
            protected void onError(Call<ApiResponse<InnerObject>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void getEmployeeBreaks(long shiftId, final BaseListLoadListener<EmployeeBreaks> listener) {
        retrofitService.getShiftsController().getEmployeeBreaks(shiftId).enqueue(new CustomCallback<ApiResponse<List<EmployeeBreaks>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<EmployeeBreaks>>> call, Response<ApiResponse<List<EmployeeBreaks>>> response) {
                if (response.body() == null) {
                    listener.onError("");
                    return;
                }

                // The data is passed on as returned, and may be null.
                listener.onListLoaded(response.body().getData());
            }

            @Override
            protected void onError(Call<ApiResponse<List<EmployeeBreaks>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }
    public void crudEmployeeBreaks(long shiftId, ArrayList<AllBreakUpdate> updates, final BaseListLoadListener<EmployeeBreaks> listener) {
        Gson gson = GsonProvider.getInstance().getNullNotSerialized();
        // The updates are serialized to one JSON string with the provider's Gson and sent as a
        // single parameter.
        String obj = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson, updates) : gson.toJson(updates);
        retrofitService.getShiftsController().crudBreak(shiftId, obj).enqueue(new CustomCallback<ApiResponse<List<EmployeeBreaks>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<EmployeeBreaks>>> call, Response<ApiResponse<List<EmployeeBreaks>>> response) {
                // Null data gives onError with an empty message.
                List<EmployeeBreaks> allData = response.body().getData();
                if (allData == null) {
                    listener.onError("");
                    return;
                }

                listener.onListLoaded(allData);
            }

            @Override
            protected void onError(Call<ApiResponse<List<EmployeeBreaks>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Three outcomes: a missing response or body gives onListLoaded(null), no conflicts give
     * onListLoaded with an empty list, and any conflicts go to onConflictError. A list callback
     * therefore means no conflicts were reported.
     */
    public void checkConflicts(long shiftId, BreaksFilter filters, final EmployeeBreakListener listener) {
        Gson gson = GsonProvider.getInstance().getNullNotSerialized();
        String filter = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson, filters) : gson.toJson(filters);
        retrofitService.getShiftsController().checkBreakConflicts(shiftId, filter).enqueue(new CustomCallback<ApiResponse<List<EmployeeBreakConflicts>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<EmployeeBreakConflicts>>> call, Response<ApiResponse<List<EmployeeBreakConflicts>>> response) {
                if (response == null || response.body() == null) {
                    listener.onListLoaded(null);
                    return;
                }
                List<EmployeeBreakConflicts> conflicts = response.body().getData();
                if (conflicts == null || conflicts.size() <= 0) {
                    listener.onListLoaded(new ArrayList<>());
                } else {
                    listener.onConflictError(conflicts);
                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<EmployeeBreakConflicts>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void getBreaksConflicts(long shiftId, final BaseListLoadListener<EmployeeBreakConflicts> listener) {
        retrofitService.getShiftsController().getBreakConflicts(shiftId).enqueue(new CustomCallback<ApiResponse<List<EmployeeBreakConflicts>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<EmployeeBreakConflicts>>> call, Response<ApiResponse<List<EmployeeBreakConflicts>>> response) {
                if (response.body() == null) {
                    listener.onError("");
                    return;
                }
                // Null conflict data gives onError with an empty message.
                List<EmployeeBreakConflicts> conflicts = response.body().getData();
                if (conflicts != null) {
                    listener.onListLoaded(conflicts);
                } else {
                    listener.onError("");
                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<EmployeeBreakConflicts>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void cancelAllOngoing() {
        // Cancels every queued and running call on the dispatcher of that controller's OkHttp
        // client; the callbacks that check call.isCanceled() then return without notifying their
        // loader.
        retrofitService.getShiftsControllerControl().getOkHttpClient().dispatcher().cancelAll();
    }

    /**
     * Inner loader interface that processes events from {@link ShiftsManager}.
     * After events should consume data they returned.
     */
    public interface ShiftsEventsLoader {

        /**
         * Callback when shifts are successfully retrieved
         *
         * @param shifts {@link List} of retrieved shifts
         */
        void onShiftsLoaded(List<Shift> shifts);

        /**
         * Callback when task is processed with errors
         */
        void onError();
    }

    /**
     * Inner loader interface that processes events from {@link ShiftsManager}.
     * After events, data should queried from database based on {@link Position} provided by {@link ShiftsManager}.
     */
    public interface ShiftsNetworkLoader {

        /**
         * Callback when shifts are successfully retrieved
         */
        void onShiftsLoaded();

        /**
         * Callback when task is processed with errors
         */
        void onError();
    }

    /**
     * Adds a conflict callback to the list listener; checkConflicts calls it when the server
     * reports any conflicts.
     */
    public interface EmployeeBreakListener extends BaseListLoadListener<EmployeeBreaks> {
        void onConflictError(List<EmployeeBreakConflicts> entity);
    }
}
