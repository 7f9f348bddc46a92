package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.IntegrationSettings;
import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.ResourceIds2;
import com.selvavik.apps.common.logging.Logger;

import java.util.List;

/**
 * Utility class for loading and managing {@link Position} data from the
 * local database and via the manager/API layer.
 */
public class PositionLoader {

    /**
     * Callback for position list loading operations.
     */
    public interface PositionListCallback {
        void onPositionsLoaded(List<Position> positions);
    }

    /**
     * Callback for single position operations (add, update, delete).
     */
    public interface PositionCallback {
        void onPositionLoaded(Position position);
        void onFailed();
    }

    public Context context;
    public DatabaseManager database;
    public PositionManager positionManager;

    public PositionLoader(Context context, DatabaseManager database, PositionManager positionManager) {
        this.context = context;
        this.database = database;
        this.positionManager = positionManager;
    }

    /**
     * Loads all positions for a given location from the local database.
     *
     * @param locationId the location's database ID
     * @param callback   called on the background thread with the list of positions
     */
    public void loadPositionsByLocation(long locationId, PositionListCallback callback) {
        // Unlike the other loaders, the callback runs on this worker thread, not the main thread.
        // On SQLException it is invoked with null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Position> positions = database.getPositionRepository().findVisibleByLocation(locationId);
                    callback.onPositionsLoaded(positions);
                } catch (java.sql.SQLException e) {
                    Logger.logException(e);
                    callback.onPositionsLoaded(null);
                }
            }
        }).start();
    }

    /**
     * Loads all positions assigned to the given employee from the local
     * database.
     *
     * @param employee the target employee
     * @param callback called on the main thread with the list of positions ({@code null} on error)
     */
    public void loadPositionsForEmployee(final Employee employee,
                                         final PositionListCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Position> positions = database.getEmployeePositionRepository()
                            .getEmployeeAssignedPositions(employee.getId(), database.getPositionRepository());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPositionsLoaded(positions);
                        }
                    });
                } catch (java.sql.SQLException e) {
                    Logger.logException(e);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A read failure is reported as null, so the callback must handle a
                            // null list.
                            callback.onPositionsLoaded(null);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Creates a new position via the position manager.
     *
     * @param name       position name
     * @param locationId location ID to assign
     * @param groupId    parent group ID
     * @param callback   called on the main thread with the new position, or {@code onFailed} on failure
     */
    public void addPosition(String name, long locationId, long groupId,
                            PositionCallback callback) {
        // groupId is passed before locationId, the reverse of this method's own parameter order.
        positionManager.addPosition(name, groupId, locationId,
                new PositionManager.PositionListener() {
                    @Override
                    public void onPositionResult(Position position) {
                        // Re-posting to the main looper makes the callback run on the main thread,
                        // whichever thread the manager reports on.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onPositionLoaded(position);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                });
    }

    /**
     * Loads all positions via the position manager.
     *
     * @param callback called on the main thread with the list of all positions
     */
    public void loadAllPositions(final ListCallback<Position> callback) {
        // Both results are re-posted so the caller's list callback always runs on the main thread.
        positionManager.loadPositions(new ListCallback<Position>() {
            @Override
            public void onLoaded(final List<Position> result) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(result);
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
     * Deletes a position via the position manager.
     *
     * @param positionId the position's database ID
     * @param callback   called on the main thread with {@code null} on success, or {@code onFailed} on failure
     */
    public void deletePosition(long positionId, PositionCallback callback) {
        positionManager.deletePosition(positionId,
                new PositionManager.PositionListener() {
                    @Override
                    public void onPositionResult(Position position) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Success delivers null rather than the deleted position, so
                                // callers must treat null from onPositionLoaded as success here.
                                callback.onPositionLoaded(null);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                });
    }

    /**
     * Updates an existing position via the position manager.
     *
     * @param positionId the position's database ID
     * @param locationId location ID to assign
     * @param name       updated position name
     * @param color      updated color value
     * @param callback   called on the main thread with the updated position, or {@code onFailed} on failure
     */
    public void updatePosition(long positionId, long locationId, String name, long color,
                               PositionCallback callback) {
        positionManager.updatePosition(positionId, locationId, name, color,
                new PositionManager.PositionListener() {
                    @Override
                    public void onPositionResult(Position position) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onPositionLoaded(position);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                });
    }

    /**
     * Loads a position from the local database and sets its integration lock state
     * from the stored integration settings.
     *
     * @param context the context for resolving string resources
     * @param positionId the position's database ID
     * @param callback called on the main thread with the position (with locked mode set),
     *                 with an error message if it is not found, or with {@code null} on a database error
     */
    @Deprecated
    public void loadPositionWithIntegrationLock(final Context context,
                                                 final long positionId,
                                                 final ResultCallback<Position> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as null so that a database failure still ends in onResult, with null.
                Position position = null;
                try {
                    position = database.getPositionRepository().getById(positionId);

                    if (position == null) {
                        // Uses the context parameter, which shadows the field of the same name.
                        new Handler(Looper.getMainLooper()).post(() ->
                                callback.onError(context.getString(ResourceIds2.position_not_found))
                        );
                        // Returning here keeps onResult from also firing for a missing position.
                        return;
                    }

                    // The integration type is used as the key into the integration settings
                    // repository.
                    long integrationId = position.getIntegrationType();
                    IntegrationSettings integrationSettings =
                            (IntegrationSettings) database
                                    .getIntegrationSettingsRepository()
                                    .getById(integrationId);

                    // Locked only when settings exist for the position's integration type and the
                    // position itself comes from an integration.
                    position.setLockedMode(integrationSettings != null && position.isFromIntegration());

                } catch (java.sql.SQLException e) {
                    // If the position was read but the settings read failed, that position is
                    // still delivered, with locked mode left as read.
                    Logger.logException(e);
                }

                // position is reassigned above, so the lambda captures this final copy instead.
                final Position finalPosition = position;
                new Handler(Looper.getMainLooper()).post(() ->
                        callback.onResult(finalPosition)
                );
            }
        }).start();
    }
}
