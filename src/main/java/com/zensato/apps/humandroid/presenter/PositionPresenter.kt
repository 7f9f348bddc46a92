/*
 * Connects position screens to the local database and to PositionManager. Assigned and
 * all-position reads each start a fresh Thread, and the details load runs in the caller's
 * coroutine scope. Create, update, delete and refresh hand their work to PositionManager with
 * callbacks that repost results through one main-looper Handler. Apart from that Handler and the
 * two injected collaborators, no state is kept between calls.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.BaseListLoadListener
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.manager.PositionManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Location
import com.zensato.app.core.model.Position
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.R

import com.selvavik.apps.common.logging.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.sql.SQLException

/**
 * Position reads run on new background threads and position writes go through PositionManager;
 * every listener below is called on the main thread, so it may touch views.
 */
class PositionPresenter(
    private val persistence: DatabaseManager,
    private val positionManager: PositionManager
) {

    interface OnPositionLoaded {
        fun positionLoaded(position: List<Position>?)
    }

    /**
     * Success hands over the created or updated position; a delete reports null.
     */
    interface OnPositionCreatedListener {
        fun onSuccess(p: Position?)
        fun onError()
    }

    /**
     * Bound to the main looper, so a post from any thread runs there; one instance serves every
     * repost.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The positions assigned to the employee; on a database error the listener receives null.
     */
    fun getPositionsForEmployee(employee: Employee, listener: OnPositionLoaded) {
        // Each call starts its own Thread, and overlapping calls are neither cancelled nor
        // ordered, so results may arrive in any order.
        Thread {
            val positions = try {
                persistence.employeePositionRepository
                    .getEmployeeAssignedPositions(employee.id, persistence.positionRepository)
            } catch (e: SQLException) {
                e.printStackTrace()
                null
            }
            // Posted outside the try, so the listener is called exactly once, with either the list
            // or null.
            mainHandler.post { listener.positionLoaded(positions) }
        }.start()
    }

    /**
     * Every stored position; a database error goes to onError only.
     */
    fun loadAllPositions(listener: BaseListLoadListener<Position>) {
        Thread {
            try {
                val positions = persistence.positionRepository.all
                mainHandler.post { listener.onListLoaded(positions) }
            } catch (e: SQLException) {
                e.printStackTrace()
                mainHandler.post { listener.onError("Database corrupt. Cannot read values") }
            }
        }.start()
    }

    fun updatePosition(id: Long, locationId: Long, positionName: String, color: Int,
                       listener: OnPositionCreatedListener) {
        // The Int color is widened to Long, keeping its sign: an opaque color such as -65536 stays
        // -65536L.
        positionManager.updatePosition(id, locationId, positionName, color.toLong(), MainThreadListener(listener, false))
    }

    fun createPosition(positionName: String, locationId: Long, color: Int,
                       listener: OnPositionCreatedListener) {
        // addPosition takes the color before the location, the reverse of updatePosition; both are
        // Longs, so a swap would still compile.
        positionManager.addPosition(positionName, color.toLong(), locationId, MainThreadListener(listener, false))
    }

    fun deletePosition(positionId: Long, listener: OnPositionCreatedListener) {
        positionManager.deletePosition(positionId, MainThreadListener(listener, true))
    }

    /**
     * Fetches the positions from the server, drops the invisible ones' assignments and hands the
     * list over on the main thread.
     */
    fun refreshAllPositions(listener: BaseListLoadListener<Position>) {
        // Both outcomes are reposted through mainHandler, so the listener runs on the main thread
        // whatever thread the manager calls back on.
        positionManager.getPositionsAndCleanupInvisible(object : ListCallback<Position> {
            override fun onLoaded(entities: List<Position>) {
                mainHandler.post { listener.onListLoaded(entities) }
            }

            override fun onError(errorMessage: String) {
                mainHandler.post { listener.onError(errorMessage) }
            }
        })
    }

    /** Moves the manager's result to the main thread; a delete always reports null. */
    private inner class MainThreadListener(
        private val listener: OnPositionCreatedListener,
        private val deleted: Boolean
    ) : PositionManager.PositionListener {
        override fun onPositionResult(position: Position?) {
            mainHandler.post { listener.onSuccess(if (deleted) null else position) }
        }

        override fun onFailure() {
            mainHandler.post { listener.onError() }
        }
    }

    /**
     * Loads one position by id, sets its lockedMode and resolves its location, then reports on
     * Dispatchers.Main. The job belongs to the caller's scope, so cancelling that scope can stop
     * it before any callback. A missing position, or a failed first read, leads to onError with
     * general_data_not_found.
     */
    fun loadPositionDetailsData(
        context: Context,
        coroutineScope: CoroutineScope,
        positionId: Long,
        locationId: Long,
        listener: ResultCallback<Pair<Position, Location?>>) {

        coroutineScope.launch(Dispatchers.Default) {

            // Declared outside the try so that a failure after the position is read still reports
            // it: if the integration lookup throws, lockedMode stays unset and location stays
            // null, yet onResult runs.
            var position: Position? = null
            var location: Location? = null

            try {
                position = persistence.positionRepository.getById(positionId)

                if (position != null) {
                    val integrationType = position.integrationType

                    val integration = persistence.integrationSettingsRepository.getById(integrationType)

                    // Locked only when the position is from an integration and a settings row
                    // exists for its integrationType; isFromIntegration true but no row gives
                    // false.
                    position.lockedMode = integration != null && position.isFromIntegration

                    // A locationId of 0 is not looked up; instead a Location with id 0 is built
                    // from the business prefs' name and address.
                    location = if (locationId == 0L) {
                        val businessPrefs: AdminBusinessResponse = AppPrefs.getBusinessPrefs()
                        Location(0L, businessPrefs.name, businessPrefs.address)
                    } else {
                        persistence.locationRepository.getById(locationId)
                    }
                }

            } catch (e: SQLException) {
                // The exception is only logged, and the outcome then depends on whether position
                // was read before it was thrown.
                Logger.logException(e)
            }

            if (position == null) {
                withContext(Dispatchers.Main) {
                    listener.onError(context.getString(R.string.general_data_not_found))
                }
            } else {
                withContext(Dispatchers.Main) {
                    // The location is passed on as loaded, even when it was not found
                    listener.onResult(Pair(position, location))
                }
            }
        }
    }
}
