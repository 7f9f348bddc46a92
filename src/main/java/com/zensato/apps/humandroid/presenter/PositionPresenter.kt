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

class PositionPresenter(private val persistence: DatabaseManager, private val positionManager: PositionManager) {

    /**
     * Fetches every position again and drops the stored employee positions that are no longer
     * visible; both outcomes reach the listener on the main thread.
     */
    fun refreshAllPositions(listener: BaseListLoadListener<Position>) {
        positionManager.getPositionsAndCleanupInvisible(object : ListCallback<Position> {
            override fun onLoaded(value: List<Position>?) {
                Handler(Looper.getMainLooper()).post { listener.onListLoaded(value) }
            }

            override fun onError(message: String?) {
                Handler(Looper.getMainLooper()).post { listener.onError(message) }
            }
        })
    }

    fun loadPositionDetailsData(
        context: Context,
        coroutineScope: CoroutineScope,
        positionId: Long,
        locationId: Long,
        listener: ResultCallback<Pair<Position, Location?>>) {

        // Database reads run on the Default dispatcher, and either outcome is posted back to the
        // listener on Main.
        coroutineScope.launch(Dispatchers.Default) {

            var position: Position? = null
            var location: Location? = null

            try {
                position = persistence.positionRepository.getById(positionId)

                if (position != null) {
                    val integrationType = position.integrationType

                    val integration = persistence.integrationSettingsRepository.getById(integrationType)

                    // Locked only when the position comes from an integration whose settings are
                    // stored.
                    position.lockedMode = integration != null && position.isFromIntegration

                    // Location id 0 is built from the stored business prefs, not read from the
                    // database.
                    location = if (locationId == 0L) {
                        val businessPrefs: AdminBusinessResponse = AppPrefs.getBusinessPrefs()
                        Location(0L, businessPrefs.name, businessPrefs.address)
                    } else {
                        persistence.locationRepository.getById(locationId)
                    }
                }

            } catch (e: SQLException) {
                // A failure is only logged. If it happens after the position loads, the result
                // still goes out with a null location.
                Logger.logException(e)
            }

            // Null both when no row exists and when the position read threw.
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
