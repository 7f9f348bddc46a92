/*
 * Runs the app's time-clock work against the server and keeps the local time-clock tables in step
 * with it. Each public method builds a Retrofit call from a controller taken from RetrofitService,
 * enqueues it, and reports back only through the caller's callback, so results always arrive
 * asynchronously. Successful reads are usually given setDeserializedValues() and then written to
 * DatabaseManager's repositories. The event methods first find the employee's open clock in the
 * local database, so a clock must already be stored there. Break events and event deletes are
 * chained so that each request starts only after the previous one succeeds, and the break chain
 * shares one counter guarded by the lock field.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.StringIds;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.MessageEvent;
import com.zensato.app.core.client.bus.RefreshEvent;
import com.zensato.app.core.client.preferences.filter.CustomFilterTimeClock;
import com.zensato.app.core.content.AppCallback;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.StaffController;
import com.zensato.app.core.content.controllers.TimeClockController;
import com.zensato.app.core.content.requests.EventDeleteRequestBody;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.EventResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.BaseRepository;
import com.zensato.app.core.database.repository.TimeClockRepository;
import com.zensato.app.core.deserialization.ImageUploadResponse;
import com.zensato.app.core.deserialization.InnerObject;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.interfaces.ValueCallback;
import com.zensato.app.core.interfaces.api.ApiListListener;
import com.zensato.app.core.model.BreakTimes;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.model.TimeClockLocation;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.app.core.util.FileUtils;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.otto.Bus;
import com.selvavik.apps.common.content.AppError;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.logging.Logger;

import java.io.File;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

@Instrumented
public class TimeClockManager2 {
    /**
     * Context passed to every AppCallback so that it can build AppError messages; also used to
     * read string resources.
     */
    private Context context;
    private RetrofitService retrofitService;
    /**
     * Source of the time-clock and location repositories; each method fetches its repository when
     * it runs rather than caching it.
     */
    private DatabaseManager database;
    /**
     * Otto bus taken from BusProvider; getTimeClockLocations2 uses it to broadcast refresh and
     * message events when asked to.
     */
    private Bus bus;

    /**
     * Guards the break counter's increment and compare, so only one break-out response at a time
     * decides between the next break-in and the final success.
     */
    private final Object lock = new Object();

    /**
     * The bus is taken here from the shared provider instead of being passed in, so every instance
     * posts to the same bus.
     */
    public TimeClockManager2(Context context, RetrofitService retrofitService, DatabaseManager databaseManager) {
        this.context = context;
        this.retrofitService = retrofitService;
        this.database = databaseManager;
        this.bus = BusProvider.getBus();
    }

    /**
     * Fetches the current employee's clocks between start and end, then makes the local rows for
     * that span match the server. The span is formatted in the employee's own time zone for the
     * request. The local query uses whole seconds, so the two ranges line up only if the stored
     * stamps are in seconds.
     */
    @Deprecated
    public void syncTimeClocksInRange(Date start, Date end, final ListCallback<TimeClock> callback) {
        TimeClockController timeClockController = retrofitService.getTimeClockController();

        Employee employee = AppPrefs.getCurrentEmployee();

        timeClockController.getTimeClocksOld(
                DateTimeUtils.formatInEmployeeZone(employee, start, "yyyy-MM-dd HH:mm:ss"),
                DateTimeUtils.formatInEmployeeZone(employee, end, "yyyy-MM-dd HH:mm:ss"),
                employee.getId()
        ).enqueue(new CustomCallback<ApiResponse<List<TimeClock>>>() {
            @Override
            public void onSuccess(Call<ApiResponse<List<TimeClock>>> call, Response<ApiResponse<List<TimeClock>>> response) {
                List<TimeClock> filteredList = new ArrayList<>();

                TimeClockRepository db = database.getTimeClockRepository();

                try {
                    // Converts milliseconds to seconds for the repository query, for example
                    // 1700000000123 ms becomes 1700000000 s; the remainder is dropped by integer
                    // division.
                    List<TimeClock> dbList = db.findInRange(start.getTime()/ 1000L, end.getTime()/ 1000L );

                    // The filtering depends on TimeClock.equals matching server and stored copies
                    // of the same clock. When the body is missing, filteredList stays the empty
                    // list from above, so the callback receives an empty list rather than null.
                    if( response.body() != null  && response.body().getData() !=null ) {
                        filteredList = response.body().getData();
                        //Keep only the stored entries the server did not return.
                        dbList.removeAll(filteredList);
                        //Delete those stale entries from the DB.
                        db.deleteItems(dbList);
                        //Then save whatever is returned by the server.
                        db.batchSyncClocks(filteredList);
                    }else{
                        //No data from the server: remove all stored entries in the range.
                        db.deleteItems(dbList);
                    }
                } catch ( Exception e ) {
                    // A database failure is only logged, and the callback below still gets the
                    // server list, so the caller cannot tell that the local copy is out of date.
                    Logger.logException(e);
                }

                callback.onLoaded(filteredList);
            }

            @Override
            public void onError(Call<ApiResponse<List<TimeClock>>> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    /**
     * Loads clocks for the list screen, with the request shaped by the custom filter saved in
     * preferences. There are four paths: no saved filter, only my own clocks, all clocks with no
     * positions selected, and all clocks for the selected positions. Except on the default path,
     * results are sorted newest clock-in first, and each clock gets setDeserializedValues() before
     * being handed over. None of the paths write to the database.
     */
    public void getFilteredTimeClocks(final ListCallback<TimeClock> callback) {
        TimeClockController timeClockController = retrofitService.getTimeClockController();
        Gson gson = GsonProvider.getInstance().getGson();
        Type type = new TypeToken<CustomFilterTimeClock>(){}.getType();
        String filterJson = AppPrefs.getString("prefs:custom_time_clock_filter");
        // Turns the saved filter JSON back into a CustomFilterTimeClock through the shared Gson
        // instance. A null result leads to the default query below.
        CustomFilterTimeClock filter = (gson==null) ? gson.fromJson(filterJson, type) : GsonInstrumentation.fromJson(gson, filterJson, type);
        Employee employee = AppPrefs.getCurrentEmployee();

        // With no saved filter, the request covers the last seven days in the employee's calendar,
        // unapproved clocks only, ordered by end_timestamp ascending. The end date is formatted
        // before the calendar is moved back, because add() changes the calendar in place. For
        // example, if today is day 20, end is day 20 and start is day 13.
        if( filter == null ) {
            Calendar calendar = DateTimeUtils.getEmployeeCalendar(employee);
            String end = DateTimeUtils.dateFormat.format(calendar.getTime());
            calendar.add(Calendar.DATE, -7);
            timeClockController.getTimeClocks(
                    DateTimeUtils.dateFormat.format(calendar.getTime()),
                    end,
                    "unapproved",
                    "end_timestamp",
                    "asc"
            ).enqueue(new CustomCallback<ApiResponse<List<TimeClock>>>() {
                @Override
                public void onSuccess(Call<ApiResponse<List<TimeClock>>> call, Response<ApiResponse<List<TimeClock>>> response) {
                    // A null body is reported as an error with an empty message, so callers cannot
                    // rely on onError text to explain this case.
                    if (response.body() != null) {
                        List<TimeClock> timeClockList = response.body().getData();
                        for( int x = 0; x < timeClockList.size(); x++)
                            timeClockList.get(x).setDeserializedValues();

                        callback.onLoaded(timeClockList);
                    } else {
                        callback.onError("");
                    }
                }

                @Override
                public void onError(Call<ApiResponse<List<TimeClock>>> call, Throwable t) {
                    callback.onError(t.getMessage());
                }
            });
        } else {
            // "Only my" adds the current employee's id to the request, so the server returns only
            // that employee's clocks and no client-side filtering is needed.
            if( filter.isShowOnlyMy() ) {
                timeClockController.getTimeClocks(
                        filter.getStartDate(),
                        filter.getEndDate(),
                        filter.getStatusString(),
                        employee.getId(),
                        "end_timestamp",
                        "asc"
                ).enqueue(new CustomCallback<ApiResponse<List<TimeClock>>>() {
                    @Override
                    public void onSuccess(Call<ApiResponse<List<TimeClock>>> call, Response<ApiResponse<List<TimeClock>>> response) {
                        if (response.body() != null) {
                            List<TimeClock> timeClockList = response.body().getData();
                            // Re-sorts newest clock-in first, replacing the server's end_timestamp
                            // ascending order; for clock-in stamps 100 and 200 the clock at 200
                            // comes first.
                            Collections.sort(timeClockList, (n1, n2) -> (int) (n2.getInTStamp() - n1.getInTStamp()) );
                            for( int x = 0; x < timeClockList.size(); x++)
                                timeClockList.get(x).setDeserializedValues();

                            callback.onLoaded(timeClockList);
                        } else {
                            callback.onError("");
                        }
                    }

                    @Override
                    public void onError(Call<ApiResponse<List<TimeClock>>> call, Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
            } else {
                // A null or empty position list takes the request without a position parameter;
                // the selected employees are then matched on the device, not by the server.
                if( filter.getPositions() == null || filter.getPositions().isEmpty() ) {
                    timeClockController.getTimeClocks(
                            filter.getStartDate(),
                            filter.getEndDate(),
                            filter.getStatusString(),
                            "end_timestamp",
                            "asc"
                    ).enqueue(new CustomCallback<ApiResponse<List<TimeClock>>>() {
                        @Override
                        public void onSuccess(Call<ApiResponse<List<TimeClock>>> call, Response<ApiResponse<List<TimeClock>>> response) {
                            if (response.body() != null) {
                                // Copies the filter's employee ids into a set so that each
                                // per-clock lookup below is a single hash check; the ids are boxed
                                // Longs and must match getTimeClockEmployee()'s values by equals.
                                HashSet<Long> list = new HashSet<>(filter.getEmployees());
                                List<TimeClock> timeClockList = response.body().getData();
                                Collections.sort(timeClockList, (n1, n2) -> (int) (n2.getInTStamp() - n1.getInTStamp()) );

                                List<TimeClock> timeClocks = new ArrayList<>();
                                // Every clock is deserialized, including ones the employee filter
                                // drops, so the full list is also ready for use when no employees
                                // are selected.
                                for( int x = 0; x < timeClockList.size(); x++) {
                                    timeClockList.get(x).setDeserializedValues();
                                    if( list.contains(timeClockList.get(x).getTimeClockEmployee()) )
                                        timeClocks.add(timeClockList.get(x));
                                }

                                // An empty employee selection means no restriction, so the whole
                                // sorted list goes back. For example, with employees {5} and
                                // clocks for employees 5 and 7, only employee 5's clock is
                                // returned; with no employees selected, both are.
                                callback.onLoaded(list.isEmpty() ? timeClockList : timeClocks);
                            } else {
                                callback.onError("");
                            }
                        }
                        @Override
                        public void onError(Call<ApiResponse<List<TimeClock>>> call, Throwable t) {
                            callback.onError(t.getMessage());
                        }
                    });
                } else {
                    // Selected positions are sent as one comma-and-space separated string, for
                    // example positions 3 and 9 become "3, 9"; the employee filtering that follows
                    // works as on the branch without positions.
                    timeClockController.getTimeClocks(
                            filter.getStartDate(),
                            filter.getEndDate(),
                            filter.getStatusString(),
                            TextUtils.join(", ", filter.getPositions()),
                            "end_timestamp",
                            "asc"
                    ).enqueue(new CustomCallback<ApiResponse<List<TimeClock>>>() {
                        @Override
                        public void onSuccess(Call<ApiResponse<List<TimeClock>>> call, Response<ApiResponse<List<TimeClock>>> response) {
                            if (response.body() != null) {
                                HashSet<Long> list = new HashSet<>(filter.getEmployees());
                                List<TimeClock> timeClockList = response.body().getData();
                                Collections.sort(timeClockList, (n1, n2) -> (int) (n2.getInTStamp() - n1.getInTStamp()) );

                                List<TimeClock> timeClocks = new ArrayList<>();
                                for (int x = 0; x < timeClockList.size(); x++) {
                                    timeClockList.get(x).setDeserializedValues();
                                    if (list.contains(timeClockList.get(x).getTimeClockEmployee()))
                                        timeClocks.add(timeClockList.get(x));
                                }

                                callback.onLoaded(list.isEmpty() ? timeClockList : timeClocks);
                            } else {
                                callback.onError("");
                            }
                        }

                        @Override
                        public void onError(Call<ApiResponse<List<TimeClock>>> call, Throwable t) {
                            callback.onError(t.getMessage());
                        }
                    });
                }
            }
        }
    }

    /**
     * Clocks an employee out or in through the older staff endpoint and stores the clock that the
     * server sends back. Only the clock-out request carries source and timeStamp; clock-in sends
     * just the employee, department, position and notes. Any action other than TO_CLOCK_OUT is
     * treated as a clock-in.
     */
    @Deprecated
    public void clockInOrOut(Employee employee, final ClockAction action, long timeStamp, String source, String dept, String position, String notes, final ClockEventCallback callback) {
        // Empty notes become null, so an empty string and no notes are sent the same way.
        notes = TextUtils.isEmpty(notes) ? null : notes;

        Call<LegacyAPIResponse<TimeClock>> call;
        StaffController staffController = retrofitService.getStaffController();

        if (action.equals(ClockAction.TO_CLOCK_OUT)) {
            call = staffController.clockOut(employee.getId(), source, timeStamp, dept, position, notes);
        } else {
            call = staffController.clockIn(employee.getId(), dept, position, notes);
        }

        call.enqueue(new AppCallback<LegacyAPIResponse<TimeClock>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<TimeClock>> call, Response<LegacyAPIResponse<TimeClock>> response) {
                try {
                    // The returned clock is deserialized before it is saved, so the stored row and
                    // the object given to the callback carry the same derived values.
                    TimeClock clock = response.body().getData();
                    clock.setDeserializedValues();
                    database.getTimeClockRepository().saveOrUpdate(clock);

                    callback.onSuccess(clock);
                } catch (SQLException e) {
                    Logger.logException(e);
                    callback.onError("Could not clock in");
                }
            }

            @Override
            public void onError(AppError error) {
                callback.onError(error.getJoinedMessage());
            }
        });
    }

    /**
     * Either reads (getOnly true) or sends the pre-clock-in record for an employee. The response
     * body is ignored; callers learn only success or failure, and the failure callback carries no
     * message.
     */
    @Deprecated
    public void preClockIn(long employeeId, boolean getOnly, final PreClockInCallback callback) {
        Call<LegacyAPIResponse<InnerObject>> call;
        StaffController staffController = retrofitService.getStaffController();

        if (getOnly) {
            call = staffController.getPreClockIn(employeeId);
        } else {
            call = staffController.sendPreClockIn(employeeId);
        }

        call.enqueue(new AppCallback<LegacyAPIResponse<InnerObject>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<InnerObject>> call, Response<LegacyAPIResponse<InnerObject>> response) {
                callback.onSuccess();
            }

            @Override
            public void onError(AppError error) {
                callback.onError();
            }
        });
    }

    /**
     * Fetches one clock by id, overwrites its local row, and hands the fresh copy to the caller. A
     * failed database write is only logged, so the caller still receives the server clock.
     */
    public void getTimeClock2(long id, final TimeClockResultCallback callback) {
        TimeClockController timeClockController = retrofitService.getTimeClockController();
        timeClockController.getTimeClock(id).enqueue(new CustomCallback<ApiResponse<TimeClock>>() {
            @Override
            public void onSuccess(Call<ApiResponse<TimeClock>> call, Response<ApiResponse<TimeClock>> response) {
                // updateItem changes an existing row; it is not used to insert a new one, unlike
                // the saveOrUpdate calls elsewhere.
                BaseRepository<TimeClock> db = database.getTimeClockRepository();
                TimeClock clock = response.body().getData();
                clock.setDeserializedValues();
                try {
                    db.updateItem(clock);
                } catch ( SQLException e ) {
                    Logger.logError( "Database corrupt. Cannot store values" );
                }
                callback.onSuccess(clock);
            }

            @Override
            public void onError(Call<ApiResponse<TimeClock>> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    /**
     * Approves or unapproves one or more clocks, with approve choosing between the "approve" and
     * "unapprove" actions. For a single id the updated clock is fetched again so the caller gets
     * its new state; for several ids the caller gets null.
     */
    public void approveTimeClock(final String timeClockIds, boolean approve, final TimeClockResultCallback callback) {
        TimeClockController timeClockController = retrofitService.getTimeClockController();
        timeClockController.approveOrUnaproveTimeClock(timeClockIds, approve ? "approve" : "unapprove").enqueue(new AppCallback<LegacyAPIResponse<JsonElement>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<JsonElement>> call, Response<LegacyAPIResponse<JsonElement>> response) {
                // A comma marks a list of ids. For example, "12,15" ends here with
                // onSuccess(null), while "12" goes on to getTimeClock2(12), so a single id must be
                // a plain number for parseLong.
                if (timeClockIds.contains(",")) {
                    callback.onSuccess(null);
                    return;
                }
                getTimeClock2(Long.parseLong(timeClockIds), callback);
            }

            @Override
            public void onError(AppError error) {
                callback.onError(error.getJoinedMessage());
            }
        });
    }

    /**
     * Asks the server for the employee's current clock and stores it locally when there is one.
     * Every outcome is posted to the main looper, so the callback always runs on the UI thread
     * whichever thread Retrofit used. A null clock is passed on as the result, which is how the
     * caller learns there is no current clock.
     */
    public void getTimeClockStatus(long employeeId, ResultCallback<TimeClock> callback){
        TimeClockController timeClockController = retrofitService.getTimeClockController();
        timeClockController.getTimeClockStatusOld(employeeId, 1).enqueue(new CustomCallback<ApiResponse<TimeClock>>() {
            @Override
            public void onSuccess(Call<ApiResponse<TimeClock>> call, Response<ApiResponse<TimeClock>> response) {
                TimeClock clock = response.body().getData();
                if( clock != null ) {
                    try {
                        clock.setDeserializedValues();
                        database.getTimeClockRepository().saveOrUpdate(clock);
                    } catch (SQLException e) {
                        // On a database failure the error is posted first and the result is still
                        // posted after it, so the caller receives onError and then onResult in
                        // that order.
                        new Handler(Looper.getMainLooper()).post(() -> notifyDatabaseError(callback));
                    }
                }
                new Handler(Looper.getMainLooper()).post(() -> notifyResult(callback, clock));
            }

            @Override
            public void onError(Call<ApiResponse<TimeClock>> call, Throwable t) {
                new Handler(Looper.getMainLooper()).post(() -> notifyError(callback, t));
            }
        });
    }

    /**
     * Kept static so that the posted lambdas capture only the callback and the value, not the
     * manager.
     */
    private static void notifyResult(ResultCallback<TimeClock> callback, TimeClock clock) {
        callback.onResult(clock);
    }

    private static void notifyDatabaseError(ResultCallback<TimeClock> callback) {
        callback.onError("Database corrupt. Cannot store values");
    }

    private static void notifyError(ResultCallback<TimeClock> callback, Throwable t) {
        callback.onError(t.getMessage());
    }

    /**
     * Deletes a clock on the server first and removes the local row only after the server
     * succeeds. A local failure is only logged, and the caller still gets the server's data
     * string.
     */
    public void deleteTimeClock2(TimeClock timeClock, ValueCallback<String> callback) {
        TimeClockController timeClockController = retrofitService.getTimeClockController();
        timeClockController.deleteTimeClock(timeClock.getId()).enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            public void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                try {
                    database.getTimeClockRepository().deleteItem(timeClock);
                } catch ( SQLException e ){
                    Logger.logError("Database corrupt. Cannot store values:" + e.getMessage());
                }
                callback.onSuccess(response.body().getData());
            }

            @Override
            public void onError(Call<ApiResponse<String>> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    /**
     * Downloads all clock-in locations and replaces the stored set with them. broadcastEvents
     * decides whether the result is also announced on the bus, and listener may be null when the
     * caller relies on bus events alone. Each bus post is moved onto the main looper.
     */
    public void getTimeClockLocations2(final boolean broadcastEvents, final ApiListListener<TimeClockLocation> listener) {
        TimeClockController timeClockController = retrofitService.getTimeClockController();
        timeClockController.getTimeClockLocations().enqueue(new AppCallback<LegacyAPIResponse<List<TimeClockLocation>>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<List<TimeClockLocation>>> call, Response<LegacyAPIResponse<List<TimeClockLocation>>> response) {
                List<TimeClockLocation> list = response.body().getData();
                // When the replace fails, the method returns before the refresh event, so
                // subscribers get a database message instead of a refresh and the listener gets an
                // unknown error instead of the list.
                try {
                    database.getTimeClockLocationRepository().replaceLocations(list);
                } catch (Exception e) {
                    if(broadcastEvents) {
                        new Handler(Looper.getMainLooper()).post(() -> postDatabaseError());
                    }
                    if(listener != null)
                        listener.onError(AppError.unknownError(context));
                    return;
                }
                if(broadcastEvents) {
                    new Handler(Looper.getMainLooper()).post(() -> postRefresh());
                }
                if(listener != null)
                    listener.onListLoaded(list);
            }

            @Override
            public void onError(AppError error) {
                if(broadcastEvents) {
                    new Handler(Looper.getMainLooper()).post(() -> postMessage(error));
                }
                if(listener != null)
                    listener.onError(error);
            }
        });
    }

    /**
     * Sends a position change for the employee's open clock. The clock is looked up in the local
     * database, not on the server, so it only works after a clock from clockInOrOut or
     * getTimeClockStatus has been saved. A failed lookup or a missing open clock reports an error
     * without making any request.
     */
    public void sendPositionEvent(Employee employee, long positionId, final EventCallback callback) {
        final TimeClock clock;

        try {
            clock = database.getTimeClockRepository().findOpenClock(employee.getId());
        } catch ( SQLException e ) {
            Logger.logException(e);
            Logger.logError("Database corrupt. Cannot read values");
            callback.onError("Cannot read data necessary for clock out");
            return;
        }

        if( clock == null ) {
            Logger.logError( "No timeclock for terminal found." );
            callback.onError("No timeclock found.");
            return;
        }
        Logger.logTrace("Found timeclock: " + clock);

        TimeClockController timeClockController = retrofitService.getTimeClockController();
        timeClockController.createPositionEvent(clock.getId(), "position", positionId).enqueue(new AppCallback<LegacyAPIResponse<EventResponse>>(context) {

            @Override
            public void onError(AppError error) {
                callback.onError(error.getJoinedMessage());
            }

            @Override
            public void onSuccess(Call<LegacyAPIResponse<EventResponse>> call, Response<LegacyAPIResponse<EventResponse>> response) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Sends the break-in for breaks[index] on clock id. Its BreakInCallback then sends the
     * matching break-out, and that response either starts the next break or finishes the chain.
     * The counter is shared by every step of one chain.
     */
    private void sendBreakIn(long id, ArrayList<BreakTimes> breaks, int index, AtomicInteger counter, final EventCallback callback ) {

        final BreakTimes breakTimes = breaks.get(index);

        TimeClockController timeClockController = retrofitService.getTimeClockController();
        timeClockController.createBreakEvent(id, "breakin", breakTimes.getBreakStart()).enqueue( new BreakInCallback(context, id, breakTimes, counter, breaks, callback));
    }

    /**
     * The breaks are sent one at a time, in list order, each break-in followed by its break-out.
     * For two breaks the order is in 0, wait one second, out 0, counter becomes 1 so in 1, out 1,
     * counter becomes 2 so onSuccess. The list must not be empty, because the first step reads
     * index 0. The first failed request stops the chain with onError, and breaks already sent stay
     * on the server.
     */
    public void sendBreakIns(long id, ArrayList<BreakTimes> breaks, final EventCallback callback ) {
        //Start sending breaks
        AtomicInteger counter = new AtomicInteger();
        sendBreakIn(id, breaks, 0, counter, callback);
    }

    /**
     * Works like the other event senders but takes the clock from the caller instead of looking up
     * the open clock. A null clock reports "No timeclock found." without making any request.
     */
    public void sendLocationEvent(TimeClock timeClock, Location location, final EventCallback callback) {
        if( timeClock == null ) {
            Logger.logError( "No timeclock found." );
            callback.onError("No timeclock found.");
            return;
        }
        Logger.logTrace("Found timeclock: " + timeClock);

        TimeClockController timeClockController = retrofitService.getTimeClockController();
        timeClockController.createLocationEvent(timeClock.getId(), "location", location.getId()).enqueue( new AppCallback<LegacyAPIResponse<EventResponse>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<EventResponse>> call, Response<LegacyAPIResponse<EventResponse>> response) {
                callback.onSuccess();
            }

            @Override
            public void onError(AppError error) {
                callback.onError(error.getJoinedMessage());
            }
        });
    }

    /**
     * Sends the tips amount as text for the employee's open clock found in the local database,
     * using the same lookup and error messages as sendPositionEvent.
     */
    public void sendTipsEvent( Employee employee, final String tips, final EventCallback callback ) {
        final TimeClock clock;
        try {
            clock = database.getTimeClockRepository().findOpenClock(employee.getId());
        } catch ( SQLException e ){
            Logger.logException(e);
            Logger.logError( "Database corrupt. Cannot read values" );
            callback.onError("Cannot read data necessary for clock out");
            return;
        }

        if( clock == null ) {
            Logger.logError( "No timeclock for terminal found." );
            callback.onError("No timeclock found.");
            return;
        }
        Logger.logTrace("Found timeclock: " + clock);

        TimeClockController timeClockController = retrofitService.getTimeClockController();
        timeClockController.createTipsEvent(clock.getId(), "tips", tips ).enqueue( new AppCallback<LegacyAPIResponse<EventResponse>>(context) {

            @Override
            public void onError(AppError error) {
                callback.onError(error.getJoinedMessage());
            }

            @Override
            public void onSuccess(Call<LegacyAPIResponse<EventResponse>> call, Response<LegacyAPIResponse<EventResponse>> response) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Sends a free-form event type and message for the employee's open clock, with the same local
     * lookup and error handling as the other event senders.
     */
    @Deprecated
    public void sendEvent( Employee employee, String event, String message, final EventCallback callback ) {
        final TimeClock clock;
        try {
            clock = database.getTimeClockRepository().findOpenClock(employee.getId());
        } catch ( SQLException e ){
            Logger.logException(e);
            Logger.logError( "Database corrupt. Cannot read values" );
            callback.onError("Cannot read data necessary for clock out");
            return;
        }

        if( clock == null ) {
            Logger.logError( "No timeclock for terminal found." );
            callback.onError("No timeclock found.");
            return;
        }
        Logger.logTrace("Found timeclock: " + clock);

        TimeClockController timeClockController = retrofitService.getTimeClockController();
        timeClockController.createEvent(clock.getId(), event, message ).enqueue( new AppCallback<LegacyAPIResponse<EventResponse>>(context) {

            @Override
            public void onError(AppError error) {
                callback.onError(error.getJoinedMessage());
            }

            @Override
            public void onSuccess(Call<LegacyAPIResponse<EventResponse>> call, Response<LegacyAPIResponse<EventResponse>> response) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Removes two events from clock id, one after the other. The second delete is sent only after
     * the first succeeds. If the second fails, the first event is already gone and the caller only
     * gets the second error.
     */
    public void deleteEvent2( long id, final long eventId, final long eventId2, final EventCallback callback ) {
        TimeClockController timeClockController = retrofitService.getTimeClockController();

        //Delete the first event
        RequestBody requestBody = new EventDeleteRequestBody( eventId ).getRequestBody();
        timeClockController.deleteEvent(id, requestBody).enqueue(new AppCallback<LegacyAPIResponse<EventResponse>>( context ) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<EventResponse>> call, Response<LegacyAPIResponse<EventResponse>> response) {
                //If success delete the second event
                RequestBody requestBody2 = new EventDeleteRequestBody(eventId2).getRequestBody();
                retrofitService.getTimeClockController().deleteEvent(id, requestBody2).enqueue(new AppCallback<LegacyAPIResponse<EventResponse>>( context ) {
                    @Override
                    public void onError(AppError error) {
                        callback.onError(error.getJoinedMessage());
                    }

                    @Override
                    public void onSuccess(Call<LegacyAPIResponse<EventResponse>> call, Response<LegacyAPIResponse<EventResponse>> response) {
                        callback.onSuccess();
                    }
                });
            }

            @Override
            public void onError(AppError error) {
                callback.onError(error.getJoinedMessage());
            }
        });
    }

    /**
     * Reads the whole image into memory, Base64-encodes it and uploads it with the given filename.
     * On success the caller receives the clock action JSON string from the server's reply.
     */
    public void uploadClockImage2(File file, String filename, final ImageUploadCallback callback ) {

        // The buffer is sized from the file length cast to int, so the whole file is held in
        // memory at once.
        byte[] b = new byte[(int) file.length()];

        int success = FileUtils.readFileInto( file, b );
        // A result of zero is treated as a failed read; the upload is then skipped and a localized
        // read error is reported.
        if( success == 0 ) {
            callback.onError( context.getString(StringIds.fileReadError) );
            return;
        }

        // NO_WRAP leaves out line breaks, so the text is one unbroken string; every 3 bytes become
        // 4 characters, for example a 3000-byte image becomes 4000 characters.
        String encodedBase64 = Base64.encodeToString(b, Base64.NO_WRAP);

        TimeClockController controller = retrofitService.getTimeClockController();
        controller.uploadClockImage(encodedBase64, filename).enqueue(new AppCallback<LegacyAPIResponse<ImageUploadResponse>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<ImageUploadResponse>> call, Response<LegacyAPIResponse<ImageUploadResponse>> response) {
                // The callback may be null here, and then the server reply is dropped.
                if( callback != null ) callback.onSuccess(response.body().getData().getClockActionJSon());
            }

            @Override
            public void onError(AppError error) {
                if( callback != null ) callback.onError(error.getJoinedMessage());
            }
        });

    }

    /**
     * Called only through the main-looper posts in getTimeClockLocations2, so these bus posts all
     * happen on the UI thread.
     */
    private void postDatabaseError() {
        bus.post(new MessageEvent("Database corrupt. Cannot store values"));
    }

    private void postRefresh() {
        bus.post(new RefreshEvent());
    }

    private void postMessage(AppError error) {
        bus.post(new MessageEvent(error.getJoinedMessage()));
    }

    /**
     * Used by getTimeClock2 and approveTimeClock; onSuccess may receive null after a multi-id
     * approval.
     */
    public interface TimeClockResultCallback {

        void onSuccess(TimeClock timeClock);
        void onError(String message);
    }

    /**
     * Carries no data either way, because preClockIn ignores the response body and the error
     * details.
     */
    public interface PreClockInCallback {

        void onSuccess();
        void onError();
    }

    /**
     * Receives the clock stored after a clock-in or clock-out.
     */
    public interface ClockEventCallback {

        void onSuccess(TimeClock timeClock);
        void onError(String message);
    }

    /**
     * Shared by the event senders, the break chain and deleteEvent2. onSuccess fires once per
     * call, for the break chain only after the last break-out.
     */
    public interface EventCallback {

        void onSuccess();
        void onError(String message);
    }

    /**
     * onSuccess receives the clock action JSON string taken from the upload reply.
     */
    public interface ImageUploadCallback {

        void onSuccess(String clockActionJSon);
        void onError(String message);
    }

    /**
     * Holds one break and the chain's shared state while its break-in request is pending, then
     * starts the matching break-out.
     */
    private class BreakInCallback extends AppCallback<LegacyAPIResponse<EventResponse>> {

        private final long id;
        private final BreakTimes breakTimes;
        private final AtomicInteger counter;
        private final ArrayList<BreakTimes> breaks;
        private final EventCallback callback;

        public BreakInCallback( Context context, long id, final BreakTimes breakTimes, final AtomicInteger counter, final ArrayList<BreakTimes> breaks, final EventCallback callback ) {
            super( context );

            this.id = id;
            this.breakTimes = breakTimes;
            this.counter = counter;
            this.breaks = breaks;
            this.callback = callback;
        }

        /**
         * The break-out is delayed by 1000 ms on the main looper, so it goes out a second after
         * the break-in is confirmed, not at once.
         */
        @Override
        public void onSuccess(Call<LegacyAPIResponse<EventResponse>> call, Response<LegacyAPIResponse<EventResponse>> response) {
            // Send the matching break-out a second after the break-in
            new Handler(Looper.getMainLooper()).postDelayed(() -> BreakInCallback.this.sendBreakOut(id, breakTimes, counter, breaks, callback), 1000);
        }

        /**
         * A failed break-in ends the chain here, and its break-out is never sent.
         */
        @Override
        public void onError(AppError error) {
            BreakInCallback.this.callback.onError(error.getJoinedMessage());
        }

        /**
         * Sends the break's end time as the break-out event. BreakOutCallback takes the same
         * counter and list so that it can carry the chain on.
         */
        public final void sendBreakOut(long id, BreakTimes breakTimes, AtomicInteger counter, ArrayList<BreakTimes> breaks, final EventCallback callback) {
            TimeClockController timeClockController = retrofitService.getTimeClockController();
            timeClockController.createBreakEvent(id, "breakout", breakTimes.getBreakEnd()).enqueue( new BreakOutCallback(TimeClockManager2.this.context, counter, breaks, id, callback));
        }

        /**
         * Moves the break chain on after a break-out succeeds, or ends it with an error.
         */
        private class BreakOutCallback extends AppCallback<LegacyAPIResponse<EventResponse>> {

            private final AtomicInteger counter;
            private final ArrayList<BreakTimes> breaks;
            private final long id;
            private final EventCallback callback;

            public BreakOutCallback( Context context, final AtomicInteger counter, final ArrayList<BreakTimes> breaks, final long id, final EventCallback callback ) {
                super( context );

                this.counter = counter;
                this.breaks = breaks;
                this.id = id;
                this.callback = callback;
            }

            @Override
            public void onSuccess(Call<LegacyAPIResponse<EventResponse>> call, Response<LegacyAPIResponse<EventResponse>> response) {
                // The counter now equals the number of completed breaks, which is also the index
                // of the next break to send; when it reaches breaks.size(), every break has been
                // sent.
                synchronized ( lock ) {
                    int breakCount = counter.incrementAndGet();
                    if (breakCount < breaks.size()) {
                        sendBreakIn(id, breaks, breakCount, counter, callback);
                    } else {
                        callback.onSuccess();
                    }
                }
            }

            @Override
            public void onError(AppError error) {
                callback.onError(error.getJoinedMessage());
            }
        }

    }

}
