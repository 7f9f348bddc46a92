/*
 * Runs position reads on background threads and passes position writes through PositionManager,
 * then hands every result to the caller on the Android main thread. Each read starts a new Thread,
 * queries a repository from the shared AppPersistence, and posts the outcome through a Handler
 * bound to the main Looper so listeners can touch the UI. Writes and the refresh go to
 * PositionManager, and each of its callbacks is reposted to the main Looper the same way. Failure
 * reporting differs by method: some listeners receive null, others get an error callback with a
 * message.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.IntegrationSettings;
import com.zensato.app.core.model.Position;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;

public class PositionPresenter
{
    /**
     * Source of the position, employee-position and integration-settings repositories used by the
     * read methods below.
     */
    private AppPersistence mPersistence;
    private PositionManager positionManager;
    Context context;

    public PositionPresenter(Context context, AppPersistence persistence, PositionManager positionManager)
    {
        this.context = context;
        this.mPersistence = persistence;
        this.positionManager = positionManager;
    }

    /**
     * Callback for getPositionsForEmployee and getPositionsOnLocation; the list it receives is
     * null when the query failed.
     */
    public interface OnPositionLoaded
    {
        void positionLoaded(List<Position> position);
    }

    /**
     * Queries on a new thread with the employee id and the position repository. On SQLException
     * the listener gets null instead of a list, so callers must handle null. The employee must not
     * be null, because getId runs on the worker thread where nothing catches that failure and the
     * listener would then never be called.
     */
    public void getPositionsForEmployee(final Employee employee, final OnPositionLoaded listener)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    final List<Position> positions = mPersistence
                            .getEmployeePositionRepository()
                            .getEmployeeAssignedPositions(employee.getId(), mPersistence.getPositionRepository());

                    // The worker thread has no Looper of its own, so a Handler on the main Looper
                    // is created to move the callback onto the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            listener.positionLoaded(positions);
                        }
                    });

                } catch(SQLException e)
                {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            listener.positionLoaded(null);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Loads one position and sets its locked mode before delivery. For example, a position whose
     * integration type matches a stored settings row and which reports isFromIntegration() is
     * locked; if no settings row exists it is unlocked even when it came from an integration. If
     * the settings lookup throws, the position is still delivered, but setLockedMode was never
     * called on it.
     */
    public void getPositionAsync(final long id, final BaseObjectLoadListener<Position> listener)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Position p = null;
                try
                {
                    p = mPersistence.getPositionRepository().get(id);
                    if (p != null)
                    {
                        // The position's integration type is used directly as the key into the
                        // integration settings repository.
                        Long settingID = p.getIntegrationType();
                        IntegrationSettings settings = (IntegrationSettings) mPersistence.getIntegrationSettingsRepository().get(settingID);
                        p.setLockedMode(settings != null && p.isFromIntegration());
                    }
                } catch (SQLException e)
                {
                    e.printStackTrace();
                }

                // p is reassigned inside the try, so it cannot be captured by the anonymous
                // Runnable; this final copy can.
                final Position finalPosition = p;

                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onEntityLoaded(finalPosition);
                    }
                });
            }
        }).start();
    }

    /**
     * A failed query calls onError with a fixed message. A successful one calls onListLoaded with
     * whatever getAll returned.
     */
    public void loadAllPositions(final BaseListLoadListener<Position> listener)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                List<Position> positions = null;

                try
                {
                    positions = mPersistence.getPositionRepository().getAll();
                } catch (SQLException e)
                {
                    e.printStackTrace();

                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                    // Returning here ensures onListLoaded is not posted as well, so the listener
                    // gets exactly one of the two callbacks.
                    return;
                }

                final List<Position> finalPositions = positions;

                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onListLoaded(finalPositions);
                    }
                });
            }
        }).start();
    }

    /**
     * Shared by create, update and delete; delete always reports success with a null position.
     */
    public interface OnPositionCreatedListener
    {
        void onSuccess(Position p);
        void onError();
    }

    public void updatePosition(long id, long locationID, String positionName, long departmentID, final OnPositionCreatedListener listener)
    {
        // Arguments go to the manager in the same order this method receives them.
        positionManager.updatePosition(id, locationID, positionName, departmentID, new PositionManager.OnPositionCreatedListener()
        {

            @Override
            public void onSuccess(final Position p)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onSuccess(p);
                    }
                });

            }

            @Override
            public void onError()
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onError();
                    }
                });
            }
        });
    }

    /**
     * locationID and departmentID are handed to the manager in the opposite order from this
     * method's own parameters.
     */
    public void createPosition(String positionName, long departmentID, long locationID, final OnPositionCreatedListener listener)
    {
        positionManager.createPosition(positionName, locationID, departmentID, new PositionManager.OnPositionCreatedListener()
        {
            @Override
            public void onSuccess(final Position p)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onSuccess(p);
                    }
                });
            }

            @Override
            public void onError()
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onError();
                    }
                });
            }
        });
    }

    public void deletePosition(long positionID, final OnPositionCreatedListener listener)
    {
        positionManager.deletePosition(positionID, new PositionManager.OnPositionCreatedListener()
        {
            @Override
            public void onSuccess(Position p)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The position the manager reports is not forwarded; listeners always
                        // receive null on a successful delete.
                        listener.onSuccess(null);
                    }
                });
            }

            @Override
            public void onError()
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onError();
                    }
                });
            }
        });
    }

    /**
     * Unlike loadAllPositions, a SQLException here has no error callback: positions stays null and
     * the listener receives null.
     */
    public void getPositionsOnLocation(final long locationId, final OnPositionLoaded listener)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                List<Position> positions = null;
                try
                {
                    positions = mPersistence.getPositionRepository().getVisiblePositionsOnLocation(locationId);
                } catch (SQLException e)
                {
                    e.printStackTrace();
                }

                final List<Position> locationPositions = positions;

                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.positionLoaded(locationPositions);
                    }
                });
            }
        }).start();
    }

    /**
     * Looks up only the given ids. Failures are logged through Dump and reported via onError, both
     * on the main thread.
     */
    public void loadPositionsByIds(final HashSet<Long> positionIds, final BaseListLoadListener<Position> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Position> positions = mPersistence.getPositionRepository().getPositionsByIds(positionIds);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onListLoaded(positions);
                        }
                    });
                } catch (final SQLException e) {
                    // e is declared final in the catch so the posted Runnable can read its
                    // message.
                    e.printStackTrace();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                            listener.onError("Database corrupt. Cannot read values");
                        }
                    });

                }
            }
        }).start();
    }

    /**
     * Delegates loading to getPositionsAndCleanupInvisible and reposts both outcomes to the main
     * Looper, passing the manager's error message through unchanged.
     */
    public void refreshAllPositions(final BaseListLoadListener<Position> listener)
    {
        positionManager.getPositionsAndCleanupInvisible(new BaseListLoadListener<Position>()
        {
            @Override
            public void onListLoaded(final List<Position> entities)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onListLoaded(entities);
                    }
                });
            }

            @Override
            public void onError(final String errorMessage)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onError(errorMessage);
                    }
                });
            }
        });
    }
}
