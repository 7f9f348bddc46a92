package com.zensato.app.core.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zensato.app.core.client.bus.AppErrorEvent
import com.zensato.app.core.client.bus.BusProvider
import com.zensato.app.core.client.bus.MessageEvent
import com.zensato.app.core.client.bus.RefreshEvent
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.model.Event
import com.zensato.app.core.model.Location
import com.zensato.app.core.model.Position
import com.zensato.app.core.performance.PerformanceTracker
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.logging.Logger
import retrofit2.Call
import retrofit2.Response

/**
 * Loads the company locations from the server into the database and reads them back. Results
 * reach listeners on the main thread; the bootstrap load reports on the bus instead.
 */
class LocationManager2(
    private val context: Context,
    private val service: RetrofitService,
    private val persistence: DatabaseManager,
    private val performanceTracker: PerformanceTracker
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Bootstrap load: RefreshEvent on the bus once the locations are stored, AppErrorEvent when
     * the request fails, MessageEvent when they cannot be stored.
     */
    fun loadLocations() {
        fetchAndStore(object : ListCallback<Location> {
            override fun onLoaded(list: List<Location>) {
                BusProvider.getBus().post(RefreshEvent())
            }

            override fun onError(message: String) {
                BusProvider.getBus().post(MessageEvent(message))
            }
        }) { error -> BusProvider.getBus().post(AppErrorEvent(error)) }
    }

    /**
     * Loads from the server, stores, then hands the stored locations to the listener.
     */
    fun loadLocations(listener: ListCallback<Location>) {
        fetchAndStore(listener) { error -> listener.onError(error.joinedMessage) }
    }

    /**
     * The stored locations, without a server call.
     */
    fun loadLocationList(listener: ListCallback<Location?>) {
        readInBackground({ persistence.locationRepository.all }, listener::onLoaded, listener::onError)
    }

    fun loadLocation(locationId: Long, callback: ResultCallback<Location>) {
        readInBackground({ persistence.locationRepository.getById(locationId) }, callback::onResult, callback::onError)
    }

    /**
     * The location of the last location event (type 4) among the events, from the database.
     */
    fun loadLocationsForEvents(events: List<Event>, callback: ResultCallback<Location>) {
        readInBackground({
            events.lastOrNull { it.type == 4L }?.let { persistence.locationRepository.getById(it.data.location) }
        }, callback::onResult, callback::onError)
    }

    /**
     * The stored position, flagged as locked when it comes from an active integration.
     */
    fun loadPositionWithIntegrationLock(context: Context, positionId: Long, callback: ResultCallback<Position>) {
        readInBackground({
            persistence.positionRepository.findByIdWithLockMode(persistence.integrationSettingsRepository, positionId)
        }, callback::onResult, callback::onError)
    }

    /**
     * A saved refresh time of 0 means a full fetch; any other value fetches only the changes since
     * then, deleted locations included.
     */
    private fun fetchAndStore(listener: ListCallback<Location>, onRequestError: (AppError) -> Unit) {
        performanceTracker.startTrace(TRACE)
        val lastRefresh = AppPrefs.getPrefs().getLong(LAST_REFRESH, 0)
        val call = if (lastRefresh == 0L) {
            service.locationController.getLocations(Location.LOCATION_FIELDS)
        } else {
            service.locationController.getLocations(DateTimeUtils.formatIsoUtc(lastRefresh), 1L, Location.LOCATION_FIELDS)
        }
        call.enqueue(object : AppCallback<LegacyAPIResponse<List<Location>>>(context) {
            override fun onSuccess(call: Call<LegacyAPIResponse<List<Location>>>, response: Response<LegacyAPIResponse<List<Location>>>) {
                performanceTracker.setResponseTimestamps(TRACE, response)
                val refreshTime = System.currentTimeMillis()
                val data = response.body()?.data
                try {
                    persistence.locationRepository.saveLocations(data ?: emptyList()) {
                        if (data != null) AppPrefs.saveLong(LAST_REFRESH, refreshTime)
                        val stored = persistence.locationRepository.all
                        mainHandler.post {
                            performanceTracker.stopTrace(TRACE)
                            listener.onLoaded(stored)
                        }
                    }
                } catch (e: Exception) {
                    Logger.logError("Cannot store to database: " + e.message)
                    mainHandler.post {
                        performanceTracker.stopTrace(TRACE, "ERROR")
                        listener.onError("Database corrupt. Cannot store values")
                    }
                }
            }

            override fun onError(apiErrorObject: AppError) {
                Logger.logError(apiErrorObject.joinedMessage)
                mainHandler.post {
                    performanceTracker.stopTrace(TRACE, "ERROR")
                    onRequestError(apiErrorObject)
                }
            }
        })
    }

    private fun <T> readInBackground(read: () -> T?, onValue: (T) -> Unit, onError: (String) -> Unit) {
        Thread {
            try {
                val value = read()
                mainHandler.post { if (value != null) onValue(value) else onError("Not found") }
            } catch (e: Exception) {
                Logger.logException(e)
                mainHandler.post { onError(e.message ?: "") }
            }
        }.start()
    }

    private companion object {
        const val TRACE = "locations"
        const val LAST_REFRESH = "pref:last_location_refresh"
    }
}
