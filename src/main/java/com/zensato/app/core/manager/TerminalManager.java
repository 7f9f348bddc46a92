/*
 * Fetches the terminal list from the server and stores it locally, and logs an employee in at the
 * current terminal. The two paths report differently: getAllTerminals announces its outcome as
 * DataLoadedEvent or DataErrorEvent on the event bus, posted from the main thread, while
 * terminalLogin answers through the listener it is given. terminalLogin builds its request from
 * local data and sends nothing if a step fails: the current terminal from preferences, the
 * employee found by username in the database, and the time clock location for that terminal's
 * location id.
 */
package com.zensato.app.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataErrorEvent;
import com.zensato.app.core.client.bus.DataLoadedEvent;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.VOneController;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.NetworkException;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Terminal;
import com.zensato.app.core.model.TimeClockLocation;
import com.zensato.app.core.util.PrefHelper;
import com.squareup.otto.Bus;

import java.sql.SQLException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TerminalManager {
    private RetrofitService retrofitService;
    private AppPersistence persistence;
    private Bus bus;
    @SuppressWarnings("unused")
    private PositionManager positionManager;

    public final static String EMPLOYEE_POSITION_ERROR  = "Employee must be assigned to a position.";

    /**
     * The bus is not passed in but taken from BusProvider at construction, so every event from
     * this class goes to that bus.
     */
    public TerminalManager(RetrofitService vOneService, AppPersistence persistence, PositionManager positionManager) {
        this.retrofitService = vOneService;
        this.persistence = persistence;
        this.positionManager = positionManager;
        this.bus = BusProvider.getEventBus();
    }

    /**
     * Asynchronous and returns nothing; callers learn the result only by listening on the bus for
     * DataLoadedEvent or DataErrorEvent.
     */
    void getAllTerminals() {
        retrofitService.getTimeClockController()
                .getTerminals().enqueue(new CustomCallback<ApiResponse<List<Terminal>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Terminal>>> call, Response<ApiResponse<List<Terminal>>> response) {
                ApiResponse<List<Terminal>> data = response.body();

                // When the response has no data, storage is skipped and the success event below is
                // still posted.
                if (data.getData() != null) {
                    try {
                        persistence.getTerminalRepository()
                                .storeTerminals(data.getData());
                    } catch (Exception error) {
                        Dump.error("Cannot store to database: " + error.getMessage());

                        // Posting through a Handler on the main Looper delivers the event on the
                        // UI thread, whatever thread runs this callback.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                bus.post(new DataErrorEvent("Database corrupt. Cannot store values"));
                            }
                        });

                        // Returning here keeps a storage failure from also posting
                        // DataLoadedEvent, so subscribers see exactly one of the two events.
                        return;
                    }
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        bus.post(new DataLoadedEvent());
                    }
                });
            }

            @Override
            protected void onError(Call<ApiResponse<List<Terminal>>> call, final Throwable t) {
                // The throwable's message becomes the text of the error event as it is.
                Dump.error(t.getMessage());

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        bus.post(new DataErrorEvent(t.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * The checks run in a fixed order: current terminal, then employee, then location. Each one
     * that fails logs and returns before any network call. Only the username is used to find the
     * employee locally. The password is checked only by the server, inside the request.
     */
    public void terminalLogin(final String username, String password, final BaseObjectLoadListener<Employee> listener) {
        VOneController controller = retrofitService.getvOneController();
        final Terminal currentTerminal = PrefHelper.getCurrentTerminal();

        if (currentTerminal == null) {
            Dump.error("Cannot get current terminal");
            return;
        }

        // Starts as null so the variable is definitely assigned after the try block, which may
        // exit early.
        Employee employee = null;

        try {
            employee = persistence.getEmployeeRepository().findEmployeeByCredentials(username);
        } catch (SQLException error) {
            Dump.error("Database corrupt. Cannot read values: " + error.getMessage());
            listener.onError("Database corrupt. Cannot read values");
            return;
        }

        if (employee == null) {
            Dump.error("Cannot find employee");
            listener.onError("Could not find employee with this username.");
            return;
        }

        TimeClockLocation timeClockLocation;

        try {
            // The location is keyed by the terminal's location id. A missing row gives null,
            // handled below, and not an exception.
            timeClockLocation = (TimeClockLocation) persistence.getTimeClockLocationsDao()
                    .queryForId(currentTerminal.getLocationId());
        } catch (SQLException e) {
            e.printStackTrace();
            Dump.error("Database corrupt. Cannot read values");
            listener.onError("Cannot read data necessary for terminal login");
            return;
        }

        if (timeClockLocation == null) {
            Dump.error("No location for terminal found.");
            listener.onError("No location found.");
            return;
        }

        RequestData.TerminalLoginData requestData;

        // Location type 2 identifies the location by IP address
        if (timeClockLocation.getType() == 2L) {
            requestData =
                    new RequestData.TerminalLoginData(
                            "GET",
                            "terminal.login",
                            currentTerminal.getKey(),
                            employee.getId(),
                            timeClockLocation.getIp(),
                            username,
                            password);
        } else {
            // Other location types send the location's id in the same argument slot where type 2
            // sends its IP.
            requestData =
                    new RequestData.TerminalLoginData(
                            "GET",
                            "terminal.login",
                            currentTerminal.getKey(),
                            employee.getId(),
                            timeClockLocation.getId(),
                            username,
                            password);
        }

        // The employee variable is assigned twice, so it is not effectively final and cannot be
        // captured by the anonymous callback. This final copy can be.
        final Employee finalEmployee = employee;

        // The request body is a single string built from RetrofitService.OLD_KEY and the login
        // data, and it is sent through the vOne controller.
        controller.terminalLogin(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<Long>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Long>> call, Response<ApiResponse<Long>> response) {
                // A status of 1 counts as success and hands back the employee record read from the
                // local database, not data from the server. Any other status gives the generic
                // "Could not login." message.
                if (response.body().getStatus().intValue() == 1) {
                    listener.onEntityLoaded(finalEmployee);
                } else {
                    listener.onError("Could not login.");
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Long>> call, Throwable error) {
                String errorMessage;

                // Messages from NetworkException reach the listener unchanged. Any other failure
                // is reported only as "Login Failed."
                if (error instanceof NetworkException) {
                    errorMessage = error.getMessage();
                } else {
                    errorMessage = "Login Failed.";
                }

                listener.onError(errorMessage);
            }
        });
    }
}
