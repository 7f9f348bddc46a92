package com.zensato.app.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataErrorEvent;
import com.zensato.app.core.client.bus.DataLoadedEvent;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.PositionController;
import com.zensato.app.core.content.controllers.VOneController;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.database.repository.EmployeePositionRepository;
import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.interfaces.BaseCompletionListener;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;
import com.squareup.otto.Bus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs position fetch, create, update and delete calls against the remote API and keeps the local
 * position and employee-position tables in step. Bus events are always posted from the main
 * thread.
 */
public class PositionManager {

    public static final String POSITION_ERROR = "Employee does not have the adequate position.";

    private RetrofitService retrofitService;
    private AppPersistence persistence;

    Bus bus;

    public PositionManager(RetrofitService retrofitService, AppPersistence persistence) {
        this.retrofitService = retrofitService;
        this.persistence = persistence;
        this.bus = BusProvider.getEventBus();
    }

    /**
     * Incremental fetch that reports only through the bus. Positions are stored together with the
     * employee-position repository, and DataLoadedEvent is posted only after the store completes.
     */
    public void getAllPositions() {
        PositionController controller = retrofitService.getPositionController();
        long lastRefresh = PrefHelper.getPrefs().getLong("pref:last_position_refresh", 0);

        Call<ApiResponse<List<Position>>> request;
        // A stored timestamp of 0, or no timestamp at all, means a full fetch. Any other value
        // asks only for changes since that moment, sent as an ISO 8601 string.
        if (lastRefresh == 0) {
            request = controller.getPositions();
        } else {
            String lastUpdatedDate = DateUtil.getIso8601String(lastRefresh);
            request = controller.getPositions(lastUpdatedDate, 1L);
        }

        request.enqueue(new CustomCallback<ApiResponse<List<Position>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Position>>> call,
                                     Response<ApiResponse<List<Position>>> response) {
                final ApiResponse<List<Position>> wrappedPositions = response.body();
                final EmployeePositionRepository employeePositionRepository = persistence.getEmployeePositionRepository();

                // When the response has no data, nothing is stored and neither a loaded nor an
                // error event is posted.
                if (wrappedPositions.getData() != null) {

                    // The timestamp is saved before the store runs. If storePositions throws, the
                    // next call still asks only for changes after this moment.
                    PrefHelper.saveLong("pref:last_position_refresh",
                            System.currentTimeMillis());

                    try {
                        persistence.getPositionRepository()
                                .storePositions(employeePositionRepository, wrappedPositions.getData(), new BaseCompletionListener() {
                                    @Override
                                    public void onComplete() {
                                        // onComplete can run off the main thread. Posting through
                                        // a main-looper Handler makes subscribers receive the
                                        // event on the main thread.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                bus.post(new DataLoadedEvent());
                                            }
                                        });
                                    }
                                });
                    } catch (Exception e) {
                        // Catches anything storePositions throws synchronously. Only a generic
                        // message reaches subscribers; the details go to the log.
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
            protected void onError(Call<ApiResponse<List<Position>>> call, final Throwable t) {
                // t.getMessage() may be null, and that null is passed into the event as it is.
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
     * Same fetch, but stored without the employee-position repository. sendEvent only controls the
     * bus events for the store outcome; a network error always posts DataErrorEvent and never
     * reaches the listener. listener may be null.
     */
    public void getAllPositions(final boolean sendEvent, final BaseListLoadListener<Position> listener) {
        PositionController controller = retrofitService.getPositionController();
        long lastRefresh = PrefHelper.getPrefs().getLong("pref:last_position_refresh", 0);

        Call<ApiResponse<List<Position>>> request;
        if (lastRefresh == 0) {
            request = controller.getPositions();
        } else {
            String lastUpdatedDate = DateUtil.getIso8601String(lastRefresh);
            request = controller.getPositions(lastUpdatedDate, 1L);
        }

        request.enqueue(new CustomCallback<ApiResponse<List<Position>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Position>>> call,
                                     Response<ApiResponse<List<Position>>> response) {
                final ApiResponse<List<Position>> wrappedPositions = response.body();

                if (wrappedPositions.getData() != null) {

                    try {

                        // Saved inside the try and before the store, so a store failure still
                        // moves the next delta window forward.
                        PrefHelper.saveLong("pref:last_position_refresh", System.currentTimeMillis());

                        final List<Position> positions = wrappedPositions.getData();

                        persistence.getPositionRepository().storePositions(positions, new BaseCompletionListener() {
                            @Override
                            public void onComplete() {
                                if (sendEvent) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            bus.post(new DataLoadedEvent());
                                        }
                                    });
                                }
                                // Called on whatever thread runs onComplete, not posted to the
                                // main thread. It gets the list exactly as the server returned it.
                                if (listener != null) {
                                    listener.onListLoaded(positions);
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

                        if (listener != null) {
                            listener.onError("Database corrupt. Cannot store values");
                        }
                    }
                }
            }

            // Ignores sendEvent and the listener.
            @Override
            protected void onError(Call<ApiResponse<List<Position>>> call, final Throwable t) {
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
     * Fetches without bus events, then calls cleanupInvisibleEmployeePositions before handing over
     * the list. listener must not be null. A network error goes to the bus, not to this listener.
     */
    public void getPositionsAndCleanupInvisible(final BaseListLoadListener<Position> listener) {
        getAllPositions(false, new BaseListLoadListener<Position>() {
            @Override
            public void onListLoaded(List<Position> object) {
                try {
                    // Runs before onListLoaded, so the listener sees the database after the
                    // cleanup. A cleanup failure is reported as an error even though the positions
                    // were already stored.
                    persistence.getEmployeePositionRepository().cleanupInvisibleEmployeePositions(persistence.getPositionRepository());
                    listener.onListLoaded(object);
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
     * Maps each EmployeePosition to its stored Position, keeping input order. Entries whose
     * position is missing or not visible are dropped. A read error skips only that entry. The
     * result is never null; an empty input gives an empty list.
     */
    public List<Position> getAllPositionsForList(List<EmployeePosition> employeePositions) {
        final List<Position> positionList = new ArrayList<>();

        PositionRepository positionRepository =
                persistence.getPositionRepository();

        int size = employeePositions.size();
        for (int i = 0; i < size; i++) {
            EmployeePosition employeePosition = employeePositions.get(i);
            try {
                Position position = positionRepository.get(employeePosition.getPositionId());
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
     * True only when the employee has at least one stored, visible position. A failed read of the
     * employee's positions counts as false.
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
     * locationGroupId 0 is sent as 1, and parentPositionId -1 is sent as 0. For example, (0, -1)
     * goes out as location group 1 with parent 0; any other values are sent unchanged.
     */
    public void createPosition(String positionName, final long locationGroupId, long parentPositionId, final OnPositionCreatedListener listener) {
        VOneController controller = retrofitService.getvOneController();
        RequestData.CreatePosition positionData =
                new RequestData.CreatePosition(
                        "CREATE",
                        "schedule.schedule",
                        positionName,
                        locationGroupId == 0 ? 1 : locationGroupId,
                        parentPositionId == -1 ? 0 : parentPositionId);

        controller.createUpdatePosition(ApiRequest.generateRequest(positionData)).enqueue(new CustomCallback<ApiResponse<Position>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Position>> call, Response<ApiResponse<Position>> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    final PositionRepository repository = persistence.getPositionRepository();
                    try {
                        Position position = response.body().getData();
                        // Runs before storePosition, so whatever it sets is both persisted and
                        // handed to the listener.
                        position.setDeserializedValues();
                        repository.storePosition(position);
                        listener.onSuccess(position);
                    } catch (SQLException e) {
                        Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onError();
                    }
                } else {
                    listener.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Position>> call, Throwable t) {
                listener.onError();
            }
        });
    }

    /**
     * Same substitutions as createPosition. The argument order is different: id, parent, name,
     * then location group.
     */
    public void updatePosition(long id, long parentPositionId, String positionName, long locationGroupId, final OnPositionCreatedListener listener) {
        VOneController controller = retrofitService.getvOneController();
        RequestData.UpdatePosition positionData =
                new RequestData.UpdatePosition(
                        "UPDATE",
                        "schedule.schedule",
                        id,
                        parentPositionId == -1 ? 0 : parentPositionId,
                        positionName,
                        locationGroupId == 0 ? 1 : locationGroupId);

        controller.createUpdatePosition(ApiRequest.generateRequest(positionData)).enqueue(new CustomCallback<ApiResponse<Position>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Position>> call, Response<ApiResponse<Position>> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    final PositionRepository repository = persistence.getPositionRepository();
                    try {
                        Position position = response.body().getData();
                        position.setDeserializedValues();
                        repository.storePosition(position);
                        listener.onSuccess(position);
                    } catch (SQLException e) {
                        Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onError();
                    }
                } else {
                    listener.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Position>> call, Throwable t) {
                listener.onError();
            }
        });
    }

    /**
     * A non-null body counts as success even when it has no data. Local rows are then removed, and
     * onSuccess(null) is called even if the local delete threw.
     */
    public void deletePosition(final long id, final OnPositionCreatedListener listener) {
        retrofitService.getvOneController()
                .deletePosition(ApiRequest
                        .generateRequest(new RequestData.DeletePosition("DELETE", "schedule.schedule", id)))
                .enqueue(new CustomCallback<ApiResponse<JsonElement>>() {
                    @Override
                    protected void onSuccess(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                        if (response != null && response.body() != null) {
                            try {
                                // Both repository calls take a list, so the single id is wrapped
                                // in one.
                                final ArrayList<Long> idList = new ArrayList<>();
                                idList.add(id);

                                //Remove Position
                                persistence.getPositionRepository().deletePositions(idList);

                                //Remove Employee Positions
                                persistence.getEmployeePositionRepository().deleteWithID(idList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            listener.onSuccess(null);
                        } else {
                            listener.onError();
                        }
                    }

                    @Override
                    protected void onError(Call<ApiResponse<JsonElement>> call, Throwable t) {
                        listener.onError();
                    }
                });
    }

    /**
     * Shared by create, update and delete. For delete, onSuccess always receives null.
     */
    public interface OnPositionCreatedListener {
        void onSuccess(Position position);
        void onError();
    }
}
