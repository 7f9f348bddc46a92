/*
 * Drives the time clock features against the server and mirrors the results into the local
 * database. Most methods build a request, hand it to Retrofit with enqueue, and finish in a
 * CustomCallback. That callback writes returned time clocks or locations through the
 * AppPersistence repositories and DAOs. It then reports through a listener or, for the bus-based
 * loaders, through a DataLoadedEvent or DataErrorEvent posted on the main looper. Requests go
 * either to TimeClockController with plain arguments, or to VOneController as a string built by
 * ApiRequest, usually with RetrofitService.OLD_KEY. Several flows chain calls, such as a terminal
 * clock action followed by a status fetch, or each saved break sent as a breakin and then a
 * breakout event.
 */
package com.zensato.app.core.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataErrorEvent;
import com.zensato.app.core.client.bus.DataLoadedEvent;
import com.zensato.app.core.client.data.ClockTime;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.CustomCallback;
import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.TimeClockController;
import com.zensato.app.core.content.controllers.VOneController;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.EventResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.database.repository.ShiftEmployeeRepository;
import com.zensato.app.core.database.repository.ShiftRepository;
import com.zensato.app.core.database.repository.TimeClockRepository;
import com.zensato.app.core.deserialization.ImageUploadResponse;
import com.zensato.app.core.deserialization.InnerObject;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectDeleteListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.model.BreakTimes;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.ShiftEmployee;
import com.zensato.app.core.model.Terminal;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.model.TimeClockLocation;
import com.zensato.app.core.util.CustomFilterTimeClock;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;
import com.j256.ormlite.dao.Dao;
import com.squareup.otto.Bus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds no state beyond the service, the persistence and the bus set in the constructor, and
 * results always come back on request callbacks, never as return values. The suppression covers
 * the raw Dao use in the location sync, where queryForAll and queryForId results are assigned or
 * cast without generic checks.
 */
@SuppressWarnings("unchecked")
public class TimeClockManager {

    /**
     * Position id value meaning that no position was set.
     */
    public static final long NO_POSITION_SET = 0L;

    /**
     * Source of the Retrofit controllers; each method asks it for the controller it needs at call
     * time instead of keeping one in a field.
     */
    private RetrofitService retrofitService;

    /**
     * Gives access to the repositories and ORMLite DAOs that server responses are written through
     * and that local lookups read from.
     */
    private AppPersistence persistence;

    /**
     * Event bus for the bus-based loaders; within this class it is posted to only from Runnables
     * run on the main looper.
     */
    Bus bus;

    /**
     * The bus is taken from BusProvider here instead of being passed in, so callers supply only
     * the service and the persistence.
     */
    public TimeClockManager(RetrofitService retrofitService, AppPersistence persistence) {
        this.retrofitService = retrofitService;
        this.persistence = persistence;
        this.bus = BusProvider.getEventBus();
    }

    /**
     * Gets timeclock entries for logged in employee for the previous 7 days + today
     * @param currentEmployee Employee the logged in one
     */
    void getWeekTimeClocks(Employee currentEmployee) {
        // The current instant is read into today before the calendar is moved; reading it after
        // the add would give the start instead. If this runs at 14:00 UTC, the range runs from
        // 14:00 UTC seven days earlier to 14:00 UTC now, so the earliest day is only partly
        // covered. The result reaches subscribers only as a bus event.
        Calendar calendarInUTCTimeZone = DateUtil.getCalendarInUTCTimeZone();

        // today
        Date today = calendarInUTCTimeZone.getTime();

        // 7 days ago
        calendarInUTCTimeZone.add(Calendar.DAY_OF_MONTH, -7);
        getTimeclocksByDate(calendarInUTCTimeZone.getTime(), today, currentEmployee);
    }

    /**
     * Get timeclocks for an interval by employee. Gives as result a {@link com.zensato.app.core.client.bus.DataLoadedEvent}
     *  to the {@link com.zensato.app.core.client.bus.BusProvider#getEventBus()}
     * @param start
     * @param end
     * @param currentEmployee if supplied timeclocks will be only the logged in employee's
     */
    public void getTimeclocksByDate(final Date start, final Date end, Employee currentEmployee) {
        // Asks the server for time clocks between start and end, then makes the locally stored
        // rows in that range match the server list. Neither outcome is returned; subscribers learn
        // of it through DataLoadedEvent or DataErrorEvent on the bus.
        TimeClockController timeClockController = retrofitService.getTimeClockController();
        Call<ApiResponse<List<TimeClock>>> timeClockCall;
        // Without an employee the request carries no employee filter; with one, its id is added.
        // Both forms format the dates with DateUtil.API_TIME_FORMAT.
        if (currentEmployee == null) {
            timeClockCall = timeClockController.getTimeClocks(DateUtil.API_TIME_FORMAT.format(start), DateUtil.API_TIME_FORMAT.format(end));
        } else {
            timeClockCall = timeClockController.getTimeClocks(DateUtil.API_TIME_FORMAT.format(start), DateUtil.API_TIME_FORMAT.format(end), currentEmployee.getId());
        }

        timeClockCall.enqueue(new CustomCallback<ApiResponse<List<TimeClock>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<TimeClock>>> call, Response<ApiResponse<List<TimeClock>>> result) {
                ApiResponse<List<TimeClock>> wrapper = result.body();

                TimeClockRepository timeClockRepo = persistence.getTimeClockRepository();
                try {
                    // Local rows are queried in Unix seconds, so the millisecond Date values are
                    // divided by 1000. A start of 1,700,000,000,000 ms becomes 1,700,000,000 s.
                    List<TimeClock> stored = timeClockRepo.getTimeClocksWithRange(start.getTime() / 1000, end.getTime() / 1000);
                    // A null data list is treated as an empty range: every stored row inside it is
                    // deleted and nothing is written.
                    if (wrapper.getData() != null) {
                        List<TimeClock> timeClocks = wrapper.getData();

                        // Removing the server entries from the stored list leaves only the local
                        // rows the server no longer returns, as judged by TimeClock.equals. Those
                        // rows are deleted before the fresh list is stored. Example: stored A, B,
                        // C and server B, C, D leaves A to delete, and then B, C and D are stored.
                        stored.removeAll(timeClocks);
                        timeClockRepo.deleteAll(stored);

                        // store into db
                        timeClockRepo.storeTimeClocks(timeClocks);
                    } else {
                        // clean all data
                        timeClockRepo.deleteAll(stored);
                    }
                } catch (Exception e) {
                    // Any exception in the sync lands here. An error event is posted, and the
                    // return skips the success event below.
                    Dump.error("Cannot store to database: " + e.getMessage());
                    // The post goes through a Handler on the main looper, so subscribers run on
                    // the main thread whichever thread this callback ran on.
                    Handler h = new Handler(Looper.getMainLooper());
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            bus.post(new DataErrorEvent("Database corrupt. Cannot store values"));
                        }
                    });
                    return;
                }

                // Reached only when the sync did not throw; the success event carries no data, so
                // subscribers read the stored rows themselves.
                Handler h = new Handler(Looper.getMainLooper());
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        bus.post(new DataLoadedEvent());
                    }
                });
            }

            @Override
            protected void onError(Call<ApiResponse<List<TimeClock>>> call, final Throwable t) {
                Dump.error(t.getMessage());
                Handler h = new Handler(Looper.getMainLooper());
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        bus.post(new DataErrorEvent(t.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Get timeclocks of the logged in employee for an interval. Gives the result to the supplied listener
     * @param start Start date
     * @param end End date
     */
    public void getTimeclocksByDate(final Date start, final Date end, final BaseListLoadListener<TimeClock> timeClockListener) {

        // Runs the same range sync as the bus version, but only for the employee held in
        // PrefHelper, and it reports to the given listener instead of the bus. currentEmployee
        // must be present, since its id is read.
        TimeClockController timeClockController = retrofitService.getTimeClockController();

        Call<ApiResponse<List<TimeClock>>> timeClockCall;

        // only the logged in employee's time clocks are fetched
        Employee currentEmployee = PrefHelper.getCurrentEmployee();

        // Here the dates go through DateUtil.formatDate with the current employee and a fixed
        // pattern, not through API_TIME_FORMAT as in the bus version.
        timeClockCall = timeClockController.getTimeClocks(
            DateUtil.formatDate(currentEmployee, start, "yyyy-MM-dd HH:mm:ss"),
            DateUtil.formatDate(currentEmployee, end, "yyyy-MM-dd HH:mm:ss"),
            currentEmployee.getId()
        );

        timeClockCall.enqueue(new CustomCallback<ApiResponse<List<TimeClock>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<TimeClock>>> call, Response<ApiResponse<List<TimeClock>>> result) {

                // Starts as an empty list, so the listener gets an empty list rather than null
                // when the body or its data is missing.
                List<TimeClock> timeClocks = new ArrayList<>();

                TimeClockRepository timeClockRepo = persistence.getTimeClockRepository();

                try {
                    List<TimeClock> stored = timeClockRepo.getTimeClocksWithRange(start.getTime() / 1000, end.getTime() / 1000);
                    // Unlike the bus version, this one also checks for a missing body. A null body
                    // and null data both clear the stored range.
                    if (result.body() != null && result.body().getData() != null) {
                        timeClocks = result.body().getData();

                        stored.removeAll(timeClocks);
                        timeClockRepo.deleteAll(stored);

                        // store into db
                        timeClockRepo.storeTimeClocks(timeClocks);
                    } else {
                        // clean all data
                        timeClockRepo.deleteAll(stored);
                    }
                } catch (Exception e) {
                    // A database failure is only printed. The listener below still receives the
                    // server list, which may then differ from what is stored.
                    e.printStackTrace();
                }

                // Called after the sync whether the database work succeeded or not.
                timeClockListener.onListLoaded(timeClocks);
            }

            @Override
            protected void onError(Call<ApiResponse<List<TimeClock>>> call, Throwable t) {
                timeClockListener.onError(t.getMessage());
            }
        });
    }

    /**
     * Gets all the locations for the timeclocks (not the timeclck's locations)
     */
    @Deprecated
    public void getAllTimeClockLocations() {
        // Downloads all time clock locations, makes the local TimeClockLocation table match them,
        // and reports only through the bus.
        TimeClockController timeClockController = retrofitService.getTimeClockController();
        timeClockController.getTimeClockLocations().enqueue(new CustomCallback<ApiResponse<List<TimeClockLocation>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<TimeClockLocation>>> call, Response<ApiResponse<List<TimeClockLocation>>> result) {
                // store into database
                ApiResponse<List<TimeClockLocation>> wrapper = result.body();
                // When the server sends no data, the table is left untouched and DataLoadedEvent
                // is still posted below.
                final List<TimeClockLocation> locations = wrapper.getData();
                if (wrapper.getData() != null) {
                    try {
                        // Batch tasks so that there is one extract for multiple insert/updates
                        final Dao dao = persistence.getTimeClockLocationsDao();
                        // callBatchTasks runs the whole callable as one ORMLite batch: the read,
                        // the deletes and the upserts below.
                        dao.callBatchTasks(new Callable<Void>() {

                            @Override
                            public Void call() throws Exception {
                                // Every stored row is loaded, and the rows still present in the
                                // server list are removed by TimeClockLocation.equals. What
                                // remains is deleted, then each server location is created or
                                // updated by id. Example: stored 1, 2, 3 and server 2, 4 deletes 1
                                // and 3 and upserts 2 and 4.
                                List<TimeClockLocation> rows = dao.queryForAll();
                                rows.removeAll(locations);
                                dao.delete(rows);
                                // insert into the database

                                for (int i = 0; i < locations.size(); i++) {
                                    dao.createOrUpdate(locations.get(i));
                                }
                                return null;
                            }
                        });
                    } catch (Exception e) {
                        // A failed batch posts an error and returns, so no success event follows
                        // it.
                        Handler h = new Handler(Looper.getMainLooper());
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                bus.post(new DataErrorEvent("Database corrupt. Cannot store values"));
                            }
                        });
                        return;
                    }
                }

                Handler h = new Handler(Looper.getMainLooper());
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        bus.post(new DataLoadedEvent());
                    }
                });
            }

            @Override
            protected void onError(Call<ApiResponse<List<TimeClockLocation>>> call, final Throwable t) {
                Handler h = new Handler(Looper.getMainLooper());
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        bus.post(new DataErrorEvent(t.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Runs the same location sync with two outlets. postBusEvents decides whether the bus gets
     * events, and a non-null listener gets the outcome directly; either, both or neither may be
     * used.
     */
    public void getAllTimeClockLocations(final boolean postBusEvents, final BaseListLoadListener<TimeClockLocation> listener) {
        TimeClockController timeClockController = retrofitService.getTimeClockController();
        timeClockController.getTimeClockLocations().enqueue(new CustomCallback<ApiResponse<List<TimeClockLocation>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<TimeClockLocation>>> call, Response<ApiResponse<List<TimeClockLocation>>> result) {
                // store into database
                ApiResponse<List<TimeClockLocation>> wrapper = result.body();
                final List<TimeClockLocation> locations = wrapper.getData();
                if (wrapper.getData() != null) {
                    try {
                        // Batch tasks so that there is one extract for multiple insert/updates
                        final Dao dao = persistence.getTimeClockLocationsDao();
                        dao.callBatchTasks(new Callable<Void>() {

                            @Override
                            public Void call() throws Exception {
                                List<TimeClockLocation> rows = dao.queryForAll();
                                rows.removeAll(locations);
                                dao.delete(rows);
                                // insert into the database

                                for (int i = 0; i < locations.size(); i++) {
                                    dao.createOrUpdate(locations.get(i));
                                }
                                return null;
                            }
                        });
                    } catch (Exception e) {
                        if (postBusEvents) {
                            Handler h = new Handler(Looper.getMainLooper());
                            h.post(new Runnable() {
                                @Override
                                public void run() {
                                    bus.post(new DataErrorEvent("Database corrupt. Cannot store values"));
                                }
                            });
                        }
                        if (listener != null) {
                            listener.onError("Database corrupt. Cannot store values");
                        }
                        return;
                    }
                }

                // The bus event is queued on the main looper while the listener below is called
                // directly, so the listener may run before the bus subscribers.
                if (postBusEvents) {
                    Handler h = new Handler(Looper.getMainLooper());
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            bus.post(new DataLoadedEvent());
                        }
                    });
                }

                if (listener != null) {
                    // Receives the server list exactly as returned, which is null when the server
                    // sent no data.
                    listener.onListLoaded(locations);
                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<TimeClockLocation>>> call, final Throwable t) {
                if (postBusEvents) {
                    Handler h = new Handler(Looper.getMainLooper());
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            bus.post(new DataErrorEvent(t.getMessage()));
                        }
                    });
                }
                if (listener != null) {
                    listener.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Performs a clock action
     * @param employee
     * @param terminal
     * @param data
     * @param clockMode
     * @param forcingPositionId set a position by force
     * @param clockActionListener callback to fire when clockin or error is received from server
     */
    public void performClockAction(final Employee employee, final Terminal terminal, String data, final OpenMode clockMode
            , long forcingPositionId, ClockActionListener clockActionListener) {

        // Kept in a local, and every callback below reads it. The outcome is reported to the
        // listener passed to this call.
        final ClockActionListener listener = clockActionListener;

        // The terminal's location is read from the local table first. A read failure or a missing
        // row reports an error to the listener synchronously, before any request is made.
        TimeClockLocation userTimeClockLocation;
        try {
            userTimeClockLocation = (TimeClockLocation) persistence.getTimeClockLocationsDao().queryForId(terminal.getLocationId());
        } catch (SQLException e) {
            e.printStackTrace();
            Dump.error("Database corrupt. Cannot read values");
            listener.onClockError("Cannot read data necessary for clockin");
            return;
        }

        if (userTimeClockLocation == null) {
            Dump.error("No location for terminal found.");
            listener.onClockError("No location found.");
            return;
        }

        // Any mode other than TO_CLOCK_IN is sent as a clock-out action.
        final String action = OpenMode.TO_CLOCK_IN.equals(clockMode) ?
                "terminal.clockin" : "terminal.clockout";
        VOneController controller = retrofitService.getvOneController();
        Call<ApiResponse<String>> clockInCall;

        RequestData.ClockRequestData requestData;

        String stringData;
        // For a location whose type is 2 the request carries the location IP; for any other type
        // it carries the location id.
        if (userTimeClockLocation.getType() == 2L) {
            requestData = new RequestData.ClockRequestData("GET", action, terminal.getKey(),
                    employee.getId(), userTimeClockLocation.getIp(), data);
        } else {
            requestData = new RequestData.ClockRequestData("GET", action, terminal.getKey(),
                    employee.getId(), userTimeClockLocation.getId(), data);
        }

        // a forced position is only sent when clocking out
        if (forcingPositionId != NO_POSITION_SET && clockMode.equals(OpenMode.TO_CLOCK_OUT)) {
            // Attaching a position also switches the builder to generateRequestWithTransient;
            // every other case uses generateRequestDataString. Example: a forcingPositionId of 0,
            // which is NO_POSITION_SET, or any clock-in leaves the position out.
            requestData.setPositionId(forcingPositionId);
            stringData = ApiRequest.generateRequestWithTransient(RetrofitService.OLD_KEY, requestData);
        } else {
            stringData = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);
        }

        // Clock-in and clock-out both go through terminalClockIn; only the action string inside
        // the request differs.
        clockInCall = controller.terminalClockIn(stringData);
        clockInCall.enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> result) {

                // Status 1 counts as accepted, but the listener is not told yet. The employee's
                // status is fetched first, which also saves the fresh time clock locally, and only
                // that fetch's success leads to onClockActionSuccess.
                if (result.body().getStatus() == 1) {
                    getTimeClockStatus(employee.getId(), new BaseObjectLoadListener<TimeClock>() {
                        @Override
                        public void onEntityLoaded(TimeClock entity) {
                            // Success is reported before the clock-out recalculation, so the local
                            // employee clock update below runs only after the listener returns.
                            listener.onClockActionSuccess();

                            if (clockMode.equals(OpenMode.TO_CLOCK_OUT)) {
                                TimeClockRepository timeClockRepository;
                                try {
                                    timeClockRepository = persistence.getTimeClockRepository();
                                    // recalculate -- employee clocked out
                                    timeClockRepository.updateEmployeeClock(employee);
                                } catch (SQLException e1) {
                                    // A failed recalculation is only logged, because the listener
                                    // has already been told of success.
                                    Dump.error("Database corrupt. Cannot store values");
                                }
                            }
                        }

                        @Override
                        public void onError(String message) {
                            listener.onClockError(message);
                        }
                    });
                } else {
                    // Any status other than 1 is reported with the same fixed message, for
                    // clock-outs as well as clock-ins.
                    listener.onClockError("Could not clock in");
                }
            }

            @Override
            protected void onError(Call<ApiResponse<String>> call, Throwable t) {
                listener.onClockError(t.getMessage());
            }
        });
    }

    /**
     * Perform the actual clock action and sends data to the v2 api
     * @param employee
     * @param endMode
     * @param locationId
     * @param positionId
     * @param data
     * @param time
     * @param endTime
     * @param temperature
     * @param clockActionListener
     */
    public void performClockAction(final Employee employee, OpenMode endMode,
                                   long locationId, long positionId,
                                   String data, String time, String endTime, String temperature,
                                   ClockToApiListener clockActionListener) {

        // Empty and null temperatures both become null, so the request never carries an empty
        // temperature string.
        String scrubbedTemperature = TextUtils.isEmpty(temperature) ? null : temperature;

        CustomCallback<ApiResponse<TimeClock>> httpCallback;
        Call<ApiResponse<TimeClock>> callObject;

        RequestData requestData;

        // TO_CLOCK_IN builds a clock-in request; every other mode builds a clock-out request, and
        // only the clock-out request carries data and locationId.
        if (OpenMode.TO_CLOCK_IN.equals(endMode)) {
            requestData = new RequestData.HumanityTimeClockIn("GET", "timeclock.clockin", employee.getId(), time, endTime, scrubbedTemperature);
        } else {
            requestData = new RequestData.HumanityTimeClockOut("GET", "timeclock.clockout", employee.getId(), data, locationId, time, endTime, scrubbedTemperature);
        }

        String stringData;
        if (endMode.equals(OpenMode.TO_CLOCK_OUT)) {
            stringData = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);
        } else {
            stringData = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);
        }

        VOneController voneController = retrofitService.getvOneController();
        // Both modes are sent through humanityClockIn; the action string in the request tells them
        // apart.
        callObject = voneController.humanityClockIn(stringData);

        httpCallback = new CustomCallback<ApiResponse<TimeClock>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<TimeClock>> call, Response<ApiResponse<TimeClock>> response) {
                // On status 1, the returned time clock is filled by setDeserializedValues and
                // saved before the listener sees it. If the save fails, the caller gets an error
                // even though the server accepted the action.
                if (response.body().getStatus() == 1) {
                    TimeClock timeClock = null;
                    try {
                        timeClock = response.body().getData();
                        timeClock.setDeserializedValues();
                        persistence.getTimeClockRepository().save(timeClock);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        clockActionListener.onClockError("Could not clock in");
                        return;
                    }

                    clockActionListener.onClockSuccess(timeClock);
                } else {
                    clockActionListener.onClockError("Could not clock in");
                }
            }

            @Override
            protected void onError(Call<ApiResponse<TimeClock>> call, Throwable t) {
                clockActionListener.onClockError(t.getMessage());
            }
        };

        // The callback is built first and enqueued last; nothing is reported until the response
        // arrives.
        callObject.enqueue(httpCallback);

    }

    /**
     * Uploads the image to the server
     * @param file The image to upload.
     */
    public void uploadImage(File file, String extension, final ImageUploadListener listener) {

        // Loads the whole image into one array sized by File.length() cast to int. If opening or
        // reading fails, the listener gets an empty message and no request is sent.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream stream = new FileInputStream(file)) {
            stream.read(bytes);
        } catch (IOException e) {
            listener.onUploadError("");
            return;
        }

        // NO_WRAP keeps the Base64 text on a single line, with no newline characters inside the
        // request.
        String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        RequestData.ImageUploadRequest imageRequest = new RequestData.ImageUploadRequest("CREATE", "timeclock.picture", base64, extension);
        // Built with ApiRequest.generateRequest, not with the OLD_KEY variant that most other VOne
        // calls in this class use.
        String request = ApiRequest.generateRequest(imageRequest);

        VOneController voneController = retrofitService.getvOneController();

        Call<ApiResponse<ImageUploadResponse>> apiCall = voneController.uploadClockImage(request);
        apiCall.enqueue(new CustomCallback<ApiResponse<ImageUploadResponse>>() {

            @Override
            protected void onSuccess(Call<ApiResponse<ImageUploadResponse>> call, Response<ApiResponse<ImageUploadResponse>> response) {
                // Success needs a listener, a response and a body. The listener then receives
                // getClockActionJSon() from the response data; any other case reports an empty
                // error message.
                if (listener != null && response != null && response.body() != null) {

                    // Return the string representation of ImageUploadResponse
                    listener.onImageUploaded(response.body().getData().getClockActionJSon());
                } else {
                    if (listener != null) {
                        listener.onUploadError("");
                    }
                }
            }

            @Override
            protected void onError(Call<ApiResponse<ImageUploadResponse>> call, Throwable t) {
                if (listener != null) {
                    listener.onUploadError(t.getMessage());
                }

            }
        });
    }

    /**
     * Gets the timeclock for the given employee
     * @param employeeId
     * @param listener
     */
    public void getTimeClockStatus(long employeeId, final BaseObjectLoadListener<TimeClock> listener) {

        // Asks the VOne API for the employee's current time clock, saves it locally when one is
        // returned, and hands it to the listener on the main looper. Other flows here, the
        // terminal clock action and the note check, build on this call.
        RequestData statusRequestData = new RequestData.TimeClockStatusData("GET", "timeclock.status", employeeId, 1L);
        String request = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, statusRequestData);

        VOneController voneController = retrofitService.getvOneController();
        // Without a VOne controller the method logs and returns without calling the listener, so a
        // caller waiting on it gets no callback.
        if (voneController == null) {
            Dump.error("Is null");
            return;
        }
        Call<ApiResponse<TimeClock>> voneCall = voneController.getTimeClockStatus(request);

        voneCall.enqueue(new CustomCallback<ApiResponse<TimeClock>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<TimeClock>> call, Response<ApiResponse<TimeClock>> response) {
                // A null data field skips the save and is passed to onEntityLoaded as null.
                final TimeClock clock = response.body().getData();

                if (clock != null) {
                    try {
                        clock.setDeserializedValues();
                        persistence.getTimeClockRepository().save(clock);
                    } catch (SQLException e) {
                        // A save failure posts onError but does not return. onEntityLoaded is
                        // still posted afterwards, so the listener receives both callbacks, in
                        // that order.
                        Handler h = new Handler(Looper.getMainLooper());
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError("Database corrupt. Cannot store values");
                            }
                        });
                    }
                }

                // Posted through the main looper so the listener runs on the main thread.
                Handler h = new Handler(Looper.getMainLooper());
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEntityLoaded(clock);
                    }
                });
            }

            @Override
            protected void onError(Call<ApiResponse<TimeClock>> call, final Throwable t) {
                Handler h = new Handler(Looper.getMainLooper());
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(t.getMessage());
                    }
                });
            }
        });

    }

    /**
     * Starts an new event
     * @param employee
     * @param type One of the event types
     * @param data Any aditional information
     * @param listener
     */
    public void startEvent(Employee employee, final String type, String data, final ClockActionListener listener) {

        // Looks up the employee's active time clock in the local database and sends an event of
        // the given type against its id. Each local failure is reported to the listener
        // synchronously, and no request is sent.
        TimeClock activeClock = null;
        try {
            activeClock = persistence.getTimeClockRepository().getActiveTimeClock(employee.getId());
        } catch (SQLException e) {
            e.printStackTrace();
            Dump.error("Database corrupt. Cannot read values");
            listener.onClockError("Cannot read data necessary for clock out");
            return;
        }

        // The lookup is local only, so a time clock that exists only on the server is not found
        // here and ends in this error.
        if (activeClock == null) {
            Dump.error("No timeclock for terminal found.");
            listener.onClockError("No timeclock found.");
            return;
        }

        Dump.info("Found timeclock: " + activeClock.toString());

        final String action = "timeclock.event";
        VOneController controller = retrofitService.getvOneController();
        Call<ApiResponse<EventResponse>> clockInCall;

        RequestData.EventRequestData requestData;
        requestData = new RequestData.EventRequestData("CREATE", action, type, activeClock.getId(), data);

        String stringData = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);

        clockInCall = controller.timeClockEvent(stringData);
        clockInCall.enqueue(new CustomCallback<ApiResponse<EventResponse>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<EventResponse>> call, Response<ApiResponse<EventResponse>> result) {
                // Status 1 counts as success; any other status reports the event type in the error
                // message.
                if (result.body().getStatus() == 1) {
                    listener.onClockActionSuccess();
                } else {
                    listener.onClockError("Could not perform action: " + type);
                }
            }

            @Override
            protected void onError(Call<ApiResponse<EventResponse>> call, Throwable t) {
                listener.onClockError(t.getMessage());
            }
        });
    }

    /**
     * Adds an position action
     * @param employee
     * @param type
     * @param positionId
     * @param listener
     */
    public void startPosition(Employee employee, String type, long positionId, final ClockActionListener listener) {
        // Follows the same flow as startEvent, but the event carries a position id, through
        // PositionEventRequestData, instead of free-form data.
        TimeClock activeClock = null;
        try {
            activeClock = persistence.getTimeClockRepository().getActiveTimeClock(employee.getId());
        } catch (SQLException e) {
            e.printStackTrace();
            Dump.error("Database corrupt. Cannot read values");
            listener.onClockError("Cannot read data necessary for clock out");
            return;
        }

        if (activeClock == null) {
            Dump.error("No timeclock for terminal found.");
            listener.onClockError("No timeclock found.");
            return;
        }

        Dump.info("Found timeclock: " + activeClock.toString());

        final String action = "timeclock.event";
        VOneController controller = retrofitService.getvOneController();
        Call<ApiResponse<EventResponse>> clockInCall;

        RequestData.PositionEventRequestData requestData;
        requestData = new RequestData.PositionEventRequestData("CREATE", action, type, activeClock.getId(), positionId);

        String stringData = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);

        clockInCall = controller.timeClockEvent(stringData);
        clockInCall.enqueue(new CustomCallback<ApiResponse<EventResponse>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<EventResponse>> call, Response<ApiResponse<EventResponse>> result) {
                if (result.body().getStatus() == 1) {
                    listener.onClockActionSuccess();
                } else {
                    listener.onClockError("Could not perform action: " + type);
                }
            }

            @Override
            protected void onError(Call<ApiResponse<EventResponse>> call, Throwable t) {
                listener.onClockError(t.getMessage());
            }
        });
    }

    /**
     * Sets the amount of the tips
     * @param employee
     * @param data
     * @param listener
     */
    public void addTips(Employee employee, String data, final ClockActionListener listener) {
        // Uses the same active-clock lookup as startEvent. The event type is fixed to tips, and
        // the amount is set afterwards through setTips rather than through the constructor.
        TimeClock activeClock = null;
        try {
            activeClock = persistence.getTimeClockRepository().getActiveTimeClock(employee.getId());
        } catch (SQLException e) {
            e.printStackTrace();
            Dump.error("Database corrupt. Cannot read values");
            listener.onClockError("Cannot read data necessary for clock out");
            return;
        }

        if (activeClock == null) {
            Dump.error("No timeclock for terminal found.");
            listener.onClockError("No timeclock found.");
            return;
        }

        Dump.info("Found timeclock: " + activeClock.toString());

        final String action = "timeclock.event";
        VOneController controller = retrofitService.getvOneController();
        Call<ApiResponse<EventResponse>> clockInCall;

        RequestData.EventRequestData requestData;
        requestData = new RequestData.EventRequestData("CREATE", action, "tips", activeClock.getId());
        requestData.setTips(data);

        String stringData = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);

        clockInCall = controller.timeClockEvent(stringData);
        clockInCall.enqueue(new CustomCallback<ApiResponse<EventResponse>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<EventResponse>> call, Response<ApiResponse<EventResponse>> result) {
                if (result.body().getStatus() == 1) {
                    listener.onClockActionSuccess();
                } else {
                    listener.onClockError("Could not perform action: tips");
                }
            }

            @Override
            protected void onError(Call<ApiResponse<EventResponse>> call, Throwable t) {
                listener.onClockError(t.getMessage());
            }
        });
    }

    /**
     * Adds a location event to the timeclock
     * @param activeClock
     * @param location
     * @param listener
     */
    public void addLocation(TimeClock activeClock, Location location, final ClockActionListener listener) {

        // Unlike the event methods above, the caller supplies the time clock, so no database
        // lookup happens and only a null clock is rejected. location must not be null, since its
        // id is read.
        if (activeClock == null) {
            Dump.error("No timeclock found.");
            listener.onClockError("No timeclock found.");
            return;
        }

        Dump.info("Found timeclock: " + activeClock.toString());

        final String action = "timeclock.event";
        VOneController controller = retrofitService.getvOneController();
        Call<ApiResponse<EventResponse>> clockInCall;

        RequestData.EventRequestData requestData;
        // The event type is location, and the location id is attached afterwards with setLocation.
        requestData = new RequestData.EventRequestData("CREATE", action, "location", activeClock.getId());
        requestData.setLocation(location.getId());

        String stringData = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);

        clockInCall = controller.timeClockEvent(stringData);
        clockInCall.enqueue(new CustomCallback<ApiResponse<EventResponse>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<EventResponse>> call, Response<ApiResponse<EventResponse>> result) {
                if (result.body().getStatus() == 1) {
                    listener.onClockActionSuccess();
                } else {
                    listener.onClockError("Could not perform action: tips");
                }
            }

            @Override
            protected void onError(Call<ApiResponse<EventResponse>> call, Throwable t) {
                listener.onClockError(t.getMessage());
            }
        });

    }

    /**
     * Update the timeclock with the registered changes
     * @param timeClock
     * @param employeeId AKA timeclock employee
     * @param positionId
     * @param clockin
     * @param clockout
     * @param note
     * @param data
     * @param listener
     */
    public void clockToAPI(final ClockToApiListener listener, final TimeClock timeClock,
                           long employeeId, long positionId, final ClockTime clockin,
                           final ClockTime clockout, String note, String data, Location location) {

        // Splits the clock-in and the optional clock-out into date and time strings. A null
        // timeClock creates a new entry through the VOne addclocktime call; otherwise the given
        // entry is updated through TimeClockController. The clock-in instant comes from
        // getClockStampDateInUTC, while the clock-out below is built from the raw getClockStamp.
        Date in = clockin.getClockStampDateInUTC();
        String startDate = DateUtil.formatDate(in, "yyyy-MM-dd");
        String startTime = DateUtil.formatDate(in, "HH:mm:ss");

        String endDate = null;
        String endTime = null;
        // Without a clock-out, both end strings stay null.
        if (clockout != null) {
            Date out = new Date(clockout.getClockStamp());
            endDate = DateUtil.formatDate(out, "yyyy-MM-dd");
            endTime = DateUtil.formatDate(out, "HH:mm:ss");
        }

        // we create a new timeclock for the employee
        if (timeClock == null) {

            VOneController controller = retrofitService.getvOneController();

            RequestData.AddTimeClock addTimeClock;
            // Start and end are each sent as date, a space and time, matching yyyy-MM-dd HH:mm:ss.
            // A null location sends 0 as its id, and the last argument is 1 when there is no
            // clock-out and 0 otherwise.
            addTimeClock = new RequestData.AddTimeClock("GET", "timeclock.addclocktime", employeeId, startDate + " " + startTime, endDate + " " + endTime,
                    positionId, data, note, (location == null ? 0L : location.getId()), (clockout == null ? 1L : 0L));

            final Call<ApiResponse<String>> addTimeCall = controller.addClockTime(ApiRequest.generateRequest(addTimeClock));
            addTimeCall.enqueue(new CustomCallback<ApiResponse<String>>() {
                @Override
                protected void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                    // The response body is not inspected. Any successful callback reports success
                    // with a null time clock, so the caller gets no entry back from this path.
                    listener.onClockSuccess(null);
                }

                @Override
                protected void onError(Call<ApiResponse<String>> call, Throwable t) {
                    listener.onClockError(t.getMessage());
                }
            });

        } else {
            TimeClockController timeClockController = retrofitService.getTimeClockController();
            Call<ApiResponse<TimeClock>> call = timeClockController.updateTimeClock(timeClock.getId(),
                    employeeId, startDate, startTime, endDate, endTime, positionId, data, note);

            call.enqueue(new CustomCallback<ApiResponse<TimeClock>>() {
                @Override
                protected void onSuccess(Call<ApiResponse<TimeClock>> call, Response<ApiResponse<TimeClock>> response) {
                    ApiResponse<TimeClock> responseVal = response.body();
                    // With data, the updated time clock is deserialized, handed to the listener
                    // and then saved; a save failure is only logged. Without data, the listener
                    // gets no callback at all.
                    if (responseVal.getData() != null) {
                        try {
                            TimeClock updatedTimeClock = responseVal.getData();
                            updatedTimeClock.setDeserializedValues();
                            listener.onClockSuccess(updatedTimeClock);
                            persistence.getTimeClockRepository().save(response.body().getData());
                        } catch (SQLException e) {
                            e.printStackTrace();
                            Dump.error("Database corrupt. Cannot store values");
                        }
                    }
                }

                @Override
                protected void onError(Call<ApiResponse<TimeClock>> call, Throwable t) {
                    listener.onClockError(t.getMessage());
                }
            });
        }
    }

    /**
     * Update the timeclock with the registered changes
     */
    public void clockToAPI(
            final ClockToApiListener listener,
            final TimeClock timeClock,
            long employeeId,
            long positionId,
            final ClockTime clockin,
            final ClockTime clockout,
            String note,
            String data
    ) {

        // A variant without a location that uses TimeClockController in both cases:
        // createTimeClock when timeClock is null and updateTimeClock otherwise. Here the clock-in
        // date comes from the raw getClockStamp too.
        Date in = new Date(clockin.getClockStamp());
        String startDate = DateUtil.formatDate(in, "yyyy-MM-dd");
        String startTime = DateUtil.formatDate(in, "HH:mm:ss");

        String endDate = null;
        String endTime = null;
        if (clockout != null) {
            Date out = new Date(clockout.getClockStamp());
            endDate = DateUtil.formatDate(out, "yyyy-MM-dd");
            endTime = DateUtil.formatDate(out, "HH:mm:ss");
        }

        if (timeClock == null) {
            retrofitService
                    .getTimeClockController()
                    .createTimeClock(employeeId, startDate, startTime, endDate, endTime, positionId, data, note)
                    .enqueue(new CustomCallback<ApiResponse<TimeClock>>() {

                        @Override
                        protected void onSuccess(
                                Call<ApiResponse<TimeClock>> call,
                                Response<ApiResponse<TimeClock>> response
                        ) {
                            ApiResponse<TimeClock> responseVal = response.body();
                            // Handled like the update path: null data produces no listener
                            // callback, and success is reported before the local save.
                            if (responseVal.getData() != null) {
                                try {
                                    TimeClock createdTimeClock = responseVal.getData();
                                    createdTimeClock.setDeserializedValues();
                                    listener.onClockSuccess(createdTimeClock);
                                    persistence.getTimeClockRepository().save(response.body().getData());
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    Dump.error("Database corrupt. Cannot store values");
                                }
                            }
                        }

                        @Override
                        protected void onError(Call<ApiResponse<TimeClock>> call, Throwable t) {
                            listener.onClockError(t.getMessage());
                       }
                    });

        } else {
            retrofitService
                    .getTimeClockController()
        .updateTimeClock(timeClock.getId(), employeeId, startDate, startTime, endDate, endTime, positionId, data, note)
                    .enqueue(new CustomCallback<ApiResponse<TimeClock>>() {

                @Override
                protected void onSuccess(Call<ApiResponse<TimeClock>> call, Response<ApiResponse<TimeClock>> response) {
                    ApiResponse<TimeClock> responseVal = response.body();
                    if (responseVal.getData() != null) {
                        try {
                            TimeClock updatedTimeClock = responseVal.getData();
                            updatedTimeClock.setDeserializedValues();
                            listener.onClockSuccess(updatedTimeClock);
                            persistence.getTimeClockRepository().save(response.body().getData());
                        } catch (SQLException e) {
                            e.printStackTrace();
                            Dump.error("Database corrupt. Cannot store values");
                        }
                    }
                }

                        @Override
                        protected void onError(Call<ApiResponse<TimeClock>> call, Throwable t) {
                            listener.onClockError(t.getMessage());
                       }
                    });

        }
    }

    /**
     * Fetches the employee's current time clock from the server and tells the listener whether any
     * of its events has type 3. getTimeClockStatus has already saved the clock; this path also
     * passes it to persistLatestTimeClock.
     */
    public void checkNoteRequired(final Employee employee, final NoteCheckListener listener) {
        TimeClockManager.this.getTimeClockStatus(employee.getId(), new BaseObjectLoadListener<TimeClock>() {
            @Override
            public void onEntityLoaded(TimeClock entity) {
                // A null clock from the status call is reported as an error, not as the absence of
                // notes.
                if (entity == null) {
                    listener.onError("Server response error: No data was acquired");
                    return;
                }

                entity.setDeserializedValues();

                try {
                    persistence.getTimeClockRepository().persistLatestTimeClock(employee, entity);
                } catch (SQLException e) {
                    Dump.error("Database corrupt. Cannot store values");
                }

                // An empty event list goes straight to onNoNotes. Otherwise the loop stops at the
                // first event of type 3 with onNoteFound, and a list without one ends in
                // onNoNotes. Example: event types 1, 3, 5 stop at the second event.
                List<Event> events = entity.getEvents();
                if (events.size() == 0) {
                    listener.onNoNotes();
                } else {
                    // search for note
                    for (int i = 0; i < events.size(); i++) {
                        long eventType = events.get(i).getType();
                        if (eventType == 3) {
                            listener.onNoteFound();
                            return;
                        }
                    }

                    listener.onNoNotes();
                }
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    /**
     * Asks the VOne API to force the given time clock closed. On status 1 it reloads that time
     * clock from TimeClockController, saves it and reports success. Any other status passes the
     * server's error text to the listener.
     */
    public void forceClockOut(final TimeClock timeClock, final ClockActionListener listener) {

        final VOneController controller = retrofitService.getvOneController();

        RequestData.SingleItemRequestData requestData;
        requestData = new RequestData.SingleItemRequestData("GET", "timeclock.forceclockout", timeClock.getId());

        String data = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);
        Call<ApiResponse<String>> forceCall = controller.forceClockOut(data);
        forceCall.enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                final ApiResponse<String> timeClocks = response.body();
                if (timeClocks.getStatus() == 1) {

                    // The same id is reloaded so the local copy matches what the server holds
                    // after the forced clock-out.
                    retrofitService.getTimeClockController().getTimeClock(timeClock.getId()).enqueue(new CustomCallback<ApiResponse<TimeClock>>() {
                        @Override
                        protected void onSuccess(Call<ApiResponse<TimeClock>> call, Response<ApiResponse<TimeClock>> response) {
                            TimeClockRepository timeClockRepository = persistence.getTimeClockRepository();
                            TimeClock updatedTimeClock = response.body().getData();
                            updatedTimeClock.setDeserializedValues();
                            try {
                                timeClockRepository.save(updatedTimeClock);
                            } catch (SQLException e) {
                                Dump.error("Database corrupt. Cannot store values");
                            }

                            // Reported after the save attempt; a failed save is only logged and
                            // still counts as success.
                            listener.onClockActionSuccess();
                        }

                        @Override
                        protected void onError(Call<ApiResponse<TimeClock>> call, Throwable t) {
                            listener.onClockError(t.getMessage());
                        }
                    });

                } else {
                    listener.onClockError(timeClocks.getError());
                }
            }

            @Override
            protected void onError(Call<ApiResponse<String>> call, Throwable t) {
                listener.onClockError(t.getMessage());
            }
        });
    }

    /**
     * Loads one time clock by id, writes it locally with update rather than save, and then passes
     * it to the listener.
     */
    public void getTimeClock(long timeClockId, final TimeClockListener listener) {
        TimeClockController controller = retrofitService.getTimeClockController();

        controller.getTimeClock(timeClockId).enqueue(new CustomCallback<ApiResponse<TimeClock>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<TimeClock>> call, Response<ApiResponse<TimeClock>> response) {

                TimeClockRepository timeClockRepository = persistence.getTimeClockRepository();
                TimeClock updatedTimeClock = response.body().getData();
                updatedTimeClock.setDeserializedValues();
                try {
                    timeClockRepository.update(updatedTimeClock);
                } catch (SQLException e) {
                    Dump.error("Database corrupt. Cannot store values");
                }

                // The listener receives the fresh server copy even when the local update failed.
                listener.loadTimeClock(updatedTimeClock);
            }

            @Override
            protected void onError(Call<ApiResponse<TimeClock>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Sends pre time clock action
     */
    public void preTimeClockAction(long employeeId, boolean getAction, final PreTimeClockListener listener) {

        // getAction chooses the request method, GET for true and CREATE for false, and also how
        // the reply is judged. With getAction the reply must be present with status 1 to reach
        // onPreTimeClock; without it, any successful callback counts.
        VOneController controller = retrofitService.getvOneController();

        RequestData.HumanityPreTimeClockIn timeClockIn;
        timeClockIn = new RequestData.HumanityPreTimeClockIn(getAction ? "GET" : "CREATE", "timeclock.preclockin", employeeId);

        // The anonymous callback below reads this final copy of getAction.
        final boolean FINAL_gettingAction = getAction;
        controller.humanityPreClockIn(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, timeClockIn)).enqueue(new CustomCallback<ApiResponse<InnerObject>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<InnerObject>> call, Response<ApiResponse<InnerObject>> response) {
                if (FINAL_gettingAction) {
                    if (response != null) {
                        ApiResponse<InnerObject> result = response.body();
                        if (result.getStatus() == 1) {
                            listener.onPreTimeClock();
                        } else {
                            listener.onError();
                        }
                    } else {
                        listener.onError();
                    }
                } else {
                    listener.onPreTimeClock();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<InnerObject>> call, Throwable t) {
                listener.onError();
            }
        });
    }

    /**
     * Outcome of preTimeClockAction; onError carries no message.
     */
    public interface PreTimeClockListener {
        void onPreTimeClock();

        void onError();
    }

    /**
     * Outcome of checkNoteRequired: notes absent, a note found, or a failure with a message.
     */
    public interface NoteCheckListener {
        void onNoNotes();

        void onNoteFound();

        void onError(String message);
    }

    /**
     * Result type for actions that report only success or failure: terminal clock actions, events,
     * tips, positions, locations, forced clock-out, approval and the break calls.
     */
    public interface ClockActionListener {
        void onClockActionSuccess();

        void onClockError(String message);
    }

    /**
     * Result type for actions that may return a time clock; onClockSuccess receives null after the
     * addclocktime path.
     */
    public interface ClockToApiListener {
        void onClockSuccess(TimeClock entity);

        void onClockError(String message);
    }

    /**
     * Result of uploadImage; onImageUploaded receives the clock action JSON string from the
     * response data.
     */
    public interface ImageUploadListener {
        void onImageUploaded(String url);

        void onUploadError(String message);
    }

    /**
     * Result of getTimeClock, called after the local update attempt.
     */
    public interface TimeClockListener {
        void loadTimeClock(TimeClock timeClock);

        void onError(String message);
    }

    /**
     * Runs synchronously on the caller's thread against the local database only, with the
     * repository deciding from stored shifts and shift employees. A database error is reported as
     * not late.
     */
    public void checkIsEmployeeLateForShift(Employee employee, LateEmployeeListener listener) {
        ShiftEmployeeRepository shiftEmployeeRepository = persistence.getShiftEmployeeRepository();
        ShiftRepository shiftRepository = persistence.getShiftRepository();
        TimeClockRepository timeClockRepo = persistence.getTimeClockRepository();

        try {
            ShiftEmployee shiftEmployee = timeClockRepo.isEmployeeLateForShift(employee, shiftEmployeeRepository, shiftRepository);
            // A non-null ShiftEmployee is passed to employeeIsLateForShift; null leads to
            // employeeNotLateForShift.
            if (shiftEmployee == null) {
                listener.employeeNotLateForShift();
            } else {
                listener.employeeIsLateForShift(shiftEmployee);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            listener.employeeNotLateForShift();
        }
    }

    /**
     * Result of checkIsEmployeeLateForShift; the late case carries the ShiftEmployee found by the
     * repository.
     */
    public interface LateEmployeeListener {
        void employeeNotLateForShift();

        void employeeIsLateForShift(ShiftEmployee shiftEmployee);
    }

    /**
     * Deletes on the server first and removes the local row only after a successful callback, so a
     * failed request leaves local data untouched.
     */
    public void deleteTimeClock(final TimeClock timeClock, final BaseObjectDeleteListener<String> listener) {

        Call<ApiResponse<String>> call = retrofitService.getTimeClockController().deleteTimeClock(timeClock.getId());
        call.enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                try {
                    persistence.getTimeClockRepository().delete(timeClock);
                } catch (SQLException e) {
                    // A failed local delete is only logged, and the listener is still told of the
                    // deletion with the server's data string.
                    Dump.end("Database corrupt. Cannot store values:" + e.getMessage());
                }

                listener.onEntityDeleted(response.body().getData());
            }

            @Override
            protected void onError(Call<ApiResponse<String>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Loads a time clock list for display using the filter saved in preferences as JSON, and
     * writes nothing to the database. With no saved filter, it asks for unapproved entries of the
     * last seven days. Otherwise it picks one of three requests from the filter's fields. Every
     * request asks for end_timestamp ascending, and the filtered branches then re-sort by
     * clock-in.
     */
    public void getTimeClocks(final BaseListLoadListener<TimeClock> timeClockListener) {
        TimeClockController timeClockController = retrofitService.getTimeClockController();

        Gson gson = GsonProvider.getInstance().getNullNotSerialized();
        Type type = new TypeToken<CustomFilterTimeClock>() {}.getType();
        String filter = PrefHelper.getString("prefs:custom_time_clock_filter");
        // Gson returns null for a null preference string, which selects the default branch below.
        final CustomFilterTimeClock customFilter = gson.fromJson(filter, type);

        if (customFilter == null) {
            // The end is the current date and the start is seven days earlier, both in the
            // employee time zone and formatted with DISPLAY_TIMECLOCK_DATE_NEW. The resulting list
            // is passed on unsorted and not deserialized.
            Calendar calendar = DateUtil.getCalendarInEmployeeTimeZone();

            String endDate = DateUtil.DISPLAY_TIMECLOCK_DATE_NEW.format(calendar.getTime()); // get present date

            calendar.add(Calendar.DAY_OF_MONTH, -7);
            String startDate = DateUtil.DISPLAY_TIMECLOCK_DATE_NEW.format(calendar.getTime());

            timeClockController.getTimeClocks(startDate, endDate, "unapproved", "end_timestamp", "asc").enqueue(new CustomCallback<ApiResponse<List<TimeClock>>>() {
                @Override
                protected void onSuccess(Call<ApiResponse<List<TimeClock>>> call, Response<ApiResponse<List<TimeClock>>> response) {

                    if (response.body() != null) {
                        timeClockListener.onListLoaded(response.body().getData());
                    } else {
                        timeClockListener.onError("");
                    }
                }

                @Override
                protected void onError(Call<ApiResponse<List<TimeClock>>> call, Throwable t) {
                    timeClockListener.onError(t.getMessage());
                }
            });
        } else if (customFilter.isShowOnlyMy()) {
            // Show-only-my takes precedence over positions and employees. The request is limited
            // to the current employee's id, and the result is sorted by clock-in, latest first.
            Employee currentEmployee = PrefHelper.getCurrentEmployee();

            timeClockController.getTimeClocks(customFilter.getStartDate(), customFilter.getEndDate(), customFilter.getStatusString(), currentEmployee.getId(), "end_timestamp", "asc").enqueue(new CustomCallback<ApiResponse<List<TimeClock>>>() {
                @Override
                protected void onSuccess(Call<ApiResponse<List<TimeClock>>> call, Response<ApiResponse<List<TimeClock>>> response) {
                    if (response.body() != null) {
                        List<TimeClock> dataTimeClocks = response.body().getData();
                        Collections.sort(dataTimeClocks, new Comparator<TimeClock>() {
                            @Override
                            public int compare(TimeClock t1, TimeClock t2) {
                                // Sorts descending by clock-in stamp. With t1 at 100 and t2 at 200
                                // the result is 100, so t1 sorts after t2 and the later clock-in
                                // comes first.
                                return (int) (t2.getInTStamp() - t1.getInTStamp());
                            }
                        });

                        timeClockListener.onListLoaded(dataTimeClocks);
                    } else {
                        timeClockListener.onError("");
                    }
                }

                @Override
                protected void onError(Call<ApiResponse<List<TimeClock>>> call, Throwable t) {
                    timeClockListener.onError(t.getMessage());
                }
            });
        } else if (customFilter.getPositions() != null && !customFilter.getPositions().isEmpty()) {
            // Positions are sent as one string joined by a comma and a space; ids 4 and 9 become
            // "4, 9".
            timeClockController.getTimeClocks(customFilter.getStartDate(), customFilter.getEndDate(),
                    customFilter.getStatusString(), TextUtils.join(", ", customFilter.getPositions()),
                    "end_timestamp", "asc").enqueue(new CustomCallback<ApiResponse<List<TimeClock>>>() {
                @Override
                protected void onSuccess(Call<ApiResponse<List<TimeClock>>> call, Response<ApiResponse<List<TimeClock>>> response) {
                    if (response.body() != null) {

                        // Employee filtering happens on the device: only entries whose time clock
                        // employee is in this set are kept, matched by Employee equals and
                        // hashCode. An empty set returns every entry.
                        HashSet<Employee> employees = new HashSet<>(customFilter.getEmployees());
                        List<TimeClock> dataTimeClocks = response.body().getData();
                        Collections.sort(dataTimeClocks, new Comparator<TimeClock>() {
                            @Override
                            public int compare(TimeClock t1, TimeClock t2) {
                                return (int) (t2.getInTStamp() - t1.getInTStamp());
                            }
                        });
                        List<TimeClock> timeClockList = new ArrayList<>();
                        for (int i = 0; i < dataTimeClocks.size(); i++) {
                            // setDeserializedValues runs before the employee check, which reads
                            // getTimeClockEmployee, so entries are deserialized even if they are
                            // then dropped.
                            dataTimeClocks.get(i).setDeserializedValues();
                            if (employees.contains(dataTimeClocks.get(i).getTimeClockEmployee())) {
                                timeClockList.add(dataTimeClocks.get(i));
                            }
                        }
                        timeClockListener.onListLoaded(!employees.isEmpty() ? timeClockList : dataTimeClocks);
                    } else {
                        timeClockListener.onError("");
                    }
                }

                @Override
                protected void onError(Call<ApiResponse<List<TimeClock>>> call, Throwable t) {
                    timeClockListener.onError(t.getMessage());
                }
            });
        } else {
            // Applies the same on-device employee filtering as the positions branch, but the
            // request carries no position parameter.
            timeClockController.getTimeClocks(customFilter.getStartDate(), customFilter.getEndDate(),
                    customFilter.getStatusString(), "end_timestamp", "asc").enqueue(new CustomCallback<ApiResponse<List<TimeClock>>>() {
                @Override
                protected void onSuccess(Call<ApiResponse<List<TimeClock>>> call, Response<ApiResponse<List<TimeClock>>> response) {
                    if (response.body() != null) {

                        HashSet<Employee> employees = new HashSet<>(customFilter.getEmployees());
                        List<TimeClock> dataTimeClocks = response.body().getData();
                        Collections.sort(dataTimeClocks, new Comparator<TimeClock>() {
                            @Override
                            public int compare(TimeClock t1, TimeClock t2) {
                                return (int) (t2.getInTStamp() - t1.getInTStamp());
                            }
                        });
                        List<TimeClock> timeClockList = new ArrayList<>();
                        for (int i = 0; i < dataTimeClocks.size(); i++) {
                            dataTimeClocks.get(i).setDeserializedValues();
                            if (employees.contains(dataTimeClocks.get(i).getTimeClockEmployee())) {
                                timeClockList.add(dataTimeClocks.get(i));
                            }
                        }
                        timeClockListener.onListLoaded(!employees.isEmpty() ? timeClockList : dataTimeClocks);
                    } else {
                        timeClockListener.onError("");
                    }
                }

                @Override
                protected void onError(Call<ApiResponse<List<TimeClock>>> call, Throwable t) {
                    timeClockListener.onError(t.getMessage());
                }
            });
        }
    }

    /**
     * The approve flag picks approve or unapprove for the manage action. Any non-null body counts
     * as success; its status is not read.
     */
    public void approveOrUnapproveTimeClock(String timeClockId, boolean approve, final ClockActionListener listener) {

        VOneController controller = retrofitService.getvOneController();

        RequestData.TimeClockApproveUnapprove requestData = new RequestData.TimeClockApproveUnapprove("GET", "timeclock.manage", timeClockId, (approve ? "approve" : "unapprove"));

        String data = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);

        controller.approveOrUnaproveTimeClock(data)
                .enqueue(new CustomCallback<ApiResponse<JsonElement>>() {
                    @Override
                    protected void onSuccess(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                        if (response.body() != null) {
                            listener.onClockActionSuccess();
                        } else {
                            listener.onClockError("");
                        }
                    }

                    @Override
                    protected void onError(Call<ApiResponse<JsonElement>> call, Throwable t) {
                        listener.onClockError(t.getMessage());
                    }
                });
    }

    /**
     * Sends the breaks one at a time, starting at index 0, with a lock object and an AtomicInteger
     * counter shared across the chain. breaksList must hold at least one entry, since the first is
     * read unconditionally. The listener hears success once, after the last break, or an error
     * from the first failing request.
     */
    public void saveBreaks(final long timeClockId, final ArrayList<BreakTimes> breaksList, final ClockActionListener clockActionListener) {
        int wItem = 0;
        saveBreakFromList(timeClockId, breaksList, wItem, new Object(), new AtomicInteger(), clockActionListener);
    }

    /**
     * Sends a breakin event for item wItem, waits one second, then sends the matching breakout. It
     * moves to the next index only after the breakout succeeds. Example with three breaks: indexes
     * 0, 1 and 2 are sent in turn, the counter then reaches 3, equal to the size, and success is
     * reported.
     */
    private void saveBreakFromList(final long timeClockId, final ArrayList<BreakTimes> breaksList, int wItem, final Object lockObj, final AtomicInteger position, final ClockActionListener clockActionListener) {

        VOneController controller = retrofitService.getvOneController();

        final BreakTimes breakTimes = breaksList.get(wItem);
        RequestData.TimeClockBreak requestData = new RequestData.TimeClockBreak("CREATE", "timeclock.event", timeClockId, "breakin", breakTimes.getBreakStart());

        controller.timeClockEvent(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<EventResponse>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<EventResponse>> call, Response<ApiResponse<EventResponse>> response) {
                try {
                    // Blocks the thread running this callback for one second before the breakout
                    // request is built.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                RequestData.TimeClockBreak requestData = new RequestData.TimeClockBreak("CREATE", "timeclock.event", timeClockId, "breakout", breakTimes.getBreakEnd());
                String data = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);

                controller.timeClockEvent(data).enqueue(new CustomCallback<ApiResponse<EventResponse>>() {
                    @Override
                    protected void onSuccess(Call<ApiResponse<EventResponse>> call, Response<ApiResponse<EventResponse>> response) {
                        // The increment and the size check happen together under the shared lock;
                        // the counter, not wItem, decides the next index.
                        synchronized (lockObj) {
                            int nextPosition = position.incrementAndGet();
                            if (nextPosition < breaksList.size()) {
                                saveBreakFromList(timeClockId, breaksList, nextPosition, lockObj, position, clockActionListener);
                            } else {
                                clockActionListener.onClockActionSuccess();
                            }
                        }
                    }

                    @Override
                    protected void onError(Call<ApiResponse<EventResponse>> call, Throwable t) {
                        // A failure stops the chain; breaks already sent stay on the server.
                        clockActionListener.onClockError(t.getMessage());
                    }
                });
            }

            @Override
            protected void onError(Call<ApiResponse<EventResponse>> call, Throwable t) {
                clockActionListener.onClockError(t.getMessage());
            }
        });
    }

    /**
     * Deletes the breakin event first and, only if that succeeds, the breakout event. If the
     * second delete fails, the breakin is already gone and the listener gets an error.
     */
    public void deleteBreaks(long timeClockId, long breakInId, long breakOutId, final ClockActionListener listener) {

        VOneController controller = retrofitService.getvOneController();

        RequestData.TimeClockDeleteBreak requestData = new RequestData.TimeClockDeleteBreak("DELETE", "timeclock.event",
                timeClockId, breakInId);

        controller.timeClockEvent(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<EventResponse>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<EventResponse>> call, Response<ApiResponse<EventResponse>> response) {
                RequestData.TimeClockDeleteBreak requestData = new RequestData.TimeClockDeleteBreak("DELETE", "timeclock.event",
                        timeClockId, breakOutId);
                controller.timeClockEvent(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<EventResponse>>() {
                    @Override
                    protected void onSuccess(Call<ApiResponse<EventResponse>> call, Response<ApiResponse<EventResponse>> response) {
                        listener.onClockActionSuccess();
                    }

                    @Override
                    protected void onError(Call<ApiResponse<EventResponse>> call, Throwable t) {
                        listener.onClockError(t.getMessage());
                    }
                });
            }

            @Override
            protected void onError(Call<ApiResponse<EventResponse>> call, Throwable t) {
                listener.onClockError(t.getMessage());
            }
        });
    }


}
