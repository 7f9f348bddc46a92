/*
 * Keeps job positions in the local database in step with the server and answers position questions
 * from the stored rows. A fetch reads the "pref:last_position_refresh" timestamp to choose a full
 * or since-that-time request, stores the result through the position repository, and only once the
 * store completes advances the timestamp and reports, either on the Otto bus (posted from the main
 * thread) or to a ListCallback. Create and update share PositionCallback, which saves the returned
 * position and then hands it to a PositionListener; delete removes local rows after the server
 * answers. getAllPositionsForList and checkForEmployeePosition read only local rows, resolving an
 * employee's position links to existing, visible positions.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataErrorEvent;
import com.zensato.app.core.client.bus.DataLoadedEvent;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.AppCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.PositionController;
import com.zensato.app.core.content.requests.CreatePositionRequestBody;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.EmployeePositionRepository;
import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.interfaces.CompletionListener;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.performance.PerformanceTracker;
import com.zensato.app.core.util.PrefHelper;
import com.selvavik.apps.common.content.AppError;
import com.squareup.otto.Bus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PositionManager {

    public static final String POSITION_ERROR = "Employee does not have the adequate position.";

    private final Context context;
    private RetrofitService retrofitService;
    private DatabaseManager persistence;

    /**
     * Taken from BusProvider in the constructor; every post in this class goes through a Handler
     * on the main looper first.
     */
    Bus bus;

    public PositionManager(Context context, RetrofitService retrofitService, DatabaseManager persistence, PerformanceTracker performanceTracker) {
        this.context = context;
        this.retrofitService = retrofitService;
        this.persistence = persistence;
        this.bus = BusProvider.getEventBus();
    }

    /**
     * Reports only on the bus: DataLoadedEvent once the store completes, DataErrorEvent when the
     * store throws or the request fails. A response whose data is null stores and posts nothing,
     * so subscribers waiting for an event get none.
     */
    public void getAllPositions() {
        PositionController controller = retrofitService.getPositionController();
        // 0 is also the default for an absent key, so "never refreshed" and a stored 0 both
        // request the full list. After a completed fetch the key holds that fetch's start time in
        // milliseconds, and the next call sends it as an ISO 8601 string.
        long lastRefresh = PrefHelper.getPrefs().getLong("pref:last_position_refresh", 0);

        Call<LegacyAPIResponse<List<Position>>> request;
        if (lastRefresh == 0) {
            request = controller.getPositions(null, null);
        } else {
            String lastUpdatedDate = DateUtil.getIso8601String(lastRefresh);
            request = controller.getPositions(lastUpdatedDate, 1L, null, null);
        }

        request.enqueue(new AppCallback<LegacyAPIResponse<List<Position>>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<List<Position>>> call,
                                     Response<LegacyAPIResponse<List<Position>>> response) {
                final LegacyAPIResponse<List<Position>> wrappedPositions = response.body();
                final EmployeePositionRepository employeePositionRepository = persistence.getEmployeePositionRepository();

                if (wrappedPositions.getData() != null) {

                    // The timestamp is taken now but saved only once the store completes, so a
                    // failed store is fetched again on the next call.
                    final long refreshTime = System.currentTimeMillis();

                    try {
                        persistence.getPositionRepository()
                                .savePositions(wrappedPositions.getData(), new CompletionListener() {
                                    @Override
                                    public void onComplete() {
                                        PrefHelper.saveLong("pref:last_position_refresh", refreshTime);
                                        // Posting through a main-looper Handler delivers the event
                                        // on the main thread, whatever thread onComplete runs on.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                bus.post(new DataLoadedEvent());
                                            }
                                        });
                                    }
                                });
                    } catch (Exception e) {
                        // Only exceptions thrown synchronously by savePositions land here; the
                        // exception text goes to the log, while the event carries a fixed message.
                        Dump.error("Database corrupt. Cannot store values: " + e.getMessage());
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                bus.post(new DataErrorEvent("Database corrupt. Cannot store values"));
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(final AppError t) {
                // Request or server failures from AppCallback are logged and forwarded with the
                // AppError's joined message.
                Dump.error(t.getJoinedMessage());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        bus.post(new DataErrorEvent(t.getJoinedMessage()));
                    }
                });
            }

        });
    }

    /**
     * Same incremental fetch as getAllPositions, with two outlets: sendEvent decides whether the
     * store's outcome is posted on the bus, and listener may be null. A failed request always
     * posts DataErrorEvent, whatever sendEvent is, and does not call the listener.
     */
    public void loadPositions(final boolean sendEvent, final ListCallback<Position> listener) {
        PositionController controller = retrofitService.getPositionController();
        long lastRefresh = PrefHelper.getPrefs().getLong("pref:last_position_refresh", 0);

        Call<LegacyAPIResponse<List<Position>>> request;
        if (lastRefresh == 0) {
            request = controller.getPositions(null, null);
        } else {
            String lastUpdatedDate = DateUtil.getIso8601String(lastRefresh);
            request = controller.getPositions(lastUpdatedDate, 1L, null, null);
        }

        request.enqueue(new AppCallback<LegacyAPIResponse<List<Position>>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<List<Position>>> call,
                                     Response<LegacyAPIResponse<List<Position>>> response) {
                final LegacyAPIResponse<List<Position>> wrappedPositions = response.body();

                if (wrappedPositions.getData() != null) {

                    try {

                        // Taken now but saved only once the store completes, so a failed store
                        // is fetched again on the next call.
                        final long refreshTime = System.currentTimeMillis();

                        // The listener receives exactly the list the server sent, so after an
                        // incremental request it holds only the positions changed since the last
                        // refresh, not the whole table.
                        final List<Position> positions = wrappedPositions.getData();

                        persistence.getPositionRepository().savePositions(positions, new CompletionListener() {
                            @Override
                            public void onComplete() {
                                PrefHelper.saveLong("pref:last_position_refresh", refreshTime);
                                if (sendEvent) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            bus.post(new DataLoadedEvent());
                                        }
                                    });
                                }
                                // Called on the thread that runs onComplete, with no hop to the
                                // main thread, unlike the bus event above.
                                if (listener != null) {
                                    listener.onLoaded(positions);
                                }
                            }
                        });
                    } catch (Exception e) {
                        Dump.error("Database corrupt. Cannot store values: " + e.getMessage());

                        if (sendEvent) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    bus.post(new DataErrorEvent("Database corrupt. Cannot store values"));
                                }
                            });
                        }

                        // The listener gets the same fixed text as the event, not the exception
                        // message.
                        if (listener != null) {
                            listener.onError("Database corrupt. Cannot store values");
                        }
                    }
                }
            }

            @Override
            public void onError(final AppError t) {
                Dump.error(t.getJoinedMessage());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        bus.post(new DataErrorEvent(t.getJoinedMessage()));
                    }
                });
            }

        });
    }

    /**
     * Fetches and stores positions without bus events, then runs the invisible-position cleanup
     * before passing the fetched list on; listener is called directly and must not be null. A
     * failed request is reported by loadPositions only on the bus, so this listener hears nothing
     * in that case.
     */
    public void getPositionsAndCleanupInvisible(final ListCallback<Position> listener) {
        loadPositions(false, new ListCallback<Position>() {
            @Override
            public void onLoaded(List<Position> object) {
                try {
                    // Runs inside onLoaded, after savePositions has completed. If the cleanup
                    // throws, the listener gets onError instead of the fetched list.
                    persistence.getEmployeePositionRepository().deleteInvisiblePositions(persistence.getPositionRepository());
                    listener.onLoaded(object);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError("Database corrupt. Cannot store values");
                }
            }

            @Override
            public void onError(String errorMessage) {
                listener.onError(errorMessage);
            }
        });
    }

    /**
     * Looks up each link's position by id and keeps it only if it exists and is visible; a read
     * error on one link is logged and skipped so the rest still resolve. Output follows input
     * order, two links to the same id yield two entries, and empty input gives an empty list
     * rather than null.
     */
    public List<Position> getAllPositionsForList(List<EmployeePosition> employeePositions) {
        final List<Position> positionList = new ArrayList<>();

        PositionRepository positionRepository =
                persistence.getPositionRepository();

        int size = employeePositions.size();
        for (int i = 0; i < size; i++) {
            EmployeePosition employeePosition = employeePositions.get(i);
            try {
                Position position = positionRepository.getById(employeePosition.getPositionId());
                if (position != null && position.isVisible()) {
                    positionList.add(position);
                }
            } catch (SQLException e) {
                Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
            }
        }

        return positionList;
    }

    /**
     * True only when the employee has at least one link to an existing, visible position. Example:
     * two links, one to a hidden position and one to an id with no row, give an empty list and so
     * false. A failed read of the links also returns false.
     */
    public boolean checkForEmployeePosition(Employee employee) {
        EmployeePositionRepository repository = persistence.getEmployeePositionRepository();
        List<EmployeePosition> employeePositions;
        try {
            employeePositions = repository.getAllEmployeePositions(employee);
        } catch (SQLException e) {
            Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
            return false;
        }

        List<Position> positions = getAllPositionsForList(employeePositions);
        return positions != null && positions.size() != 0;
    }

    /**
     * Loads every position through loadPositions(false, listener): stored first, then handed on.
     */
    public void loadPositions(ListCallback<Position> listener) {
        loadPositions(false, listener);
    }

    /**
     * Creates a visible, active position with the given name, colour and location, stores it
     * and hands it to the listener.
     */
    public void addPosition(String positionName, final long color, final long locationId, final PositionListener listener) {
        PositionController controller = retrofitService.getPositionController();
        CreatePositionRequestBody positionData = new CreatePositionRequestBody(positionName, color, locationId, 1, 1);

        // The response is stored and reported by PositionCallback, as for updates.
        controller.createPosition(positionData.getRequestBody()).enqueue(new PositionCallback(listener));
    }

    /**
     * Sends the new name, location and colour of a position, stores what the server returns and
     * hands it to the listener.
     */
    public void updatePosition(long id, long locationId, String positionName, long color, final PositionListener listener) {
        PositionController controller = retrofitService.getPositionController();

        // Argument order differs between the two calls: this method takes location before name,
        // the controller takes name before location.
        controller.updatePosition(id, positionName, locationId, color).enqueue(new PositionCallback(listener));
    }

    /**
     * Stores the position a create or update returned; a response without one is a failure.
     */
    private class PositionCallback extends AppCallback<LegacyAPIResponse<Position>> {
        private final PositionListener listener;

        /**
         * The superclass gets the enclosing manager's context, so a PositionCallback can only be
         * made from a PositionManager instance.
         */
        PositionCallback(PositionListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        public void onSuccess(Call<LegacyAPIResponse<Position>> call, Response<LegacyAPIResponse<Position>> response) {
                // A missing response, body or data all count as failure, and nothing is written to
                // the database.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    final PositionRepository repository = persistence.getPositionRepository();
                    try {
                        Position position = response.body().getData();
                        // Runs before savePosition, so whatever it sets is both persisted and
                        // handed to the listener.
                        position.setDeserializedValues();
                        repository.savePosition(position);
                        // Called on the callback's thread. If the listener itself throws, the
                        // catch below also calls onFailure, so one call can receive both results.
                        listener.onPositionResult(position);
                    } catch (SQLException e) {
                        Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                        listener.onFailure();
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onFailure();
                    }
                } else {
                    listener.onFailure();
                }
        }

        @Override
        public void onError(AppError error) {
            // Request errors go only to the listener; nothing is logged or posted on the bus.
            listener.onFailure();
        }
    }

    /**
     * A non-null body counts as success even when it has no data. Local rows are then removed, and
     * onPositionResult(null) is called even if the local delete threw.
     */
    public void deletePosition(final long id, final PositionListener listener) {
        retrofitService.getPositionController()
                .deletePosition(id)
                .enqueue(new AppCallback<LegacyAPIResponse<JsonElement>>(context) {
                    @Override
                    public void onSuccess(Call<LegacyAPIResponse<JsonElement>> call, Response<LegacyAPIResponse<JsonElement>> response) {
                        if (response != null && response.body() != null) {
                            try {
                                // Both repositories delete by id list, so the single id is
                                // wrapped.
                                final ArrayList<Long> idList = new ArrayList<>();
                                idList.add(id);

                                //Remove Position
                                persistence.getPositionRepository().deleteByIds(idList);

                                //Remove Employee Positions
                                persistence.getEmployeePositionRepository().deleteByPositionIds(idList);
                            } catch (Exception e) {
                                // Failures are only printed; if deleting the position row throws,
                                // its employee-position links are not deleted.
                                e.printStackTrace();
                            }

                            listener.onPositionResult(null);
                        } else {
                            listener.onFailure();
                        }
                    }

                    @Override
                    public void onError(AppError error) {
                        listener.onFailure();
                    }
                });
    }

    /**
     * Shared by create, update and delete. For delete, onPositionResult always receives null.
     */
    public interface PositionListener {
        void onPositionResult(Position position);
        /**
         * Called for a request error, a missing response body, a missing position on create or
         * update, or a local store error on create or update.
         */
        void onFailure();
    }
}
