/*
 * Builds a sectioned list of locations for a staff screen and publishes it through LiveData.
 * loadData either reads the database directly or, when firstLoad and forceLoad are both true,
 * first runs three server syncs (locations, business settings, positions) through loadAll and
 * reads the database once they finish. The three callbacks share one AtomicInteger that starts at
 * 3: each success decrements it, and onComplete is posted to the main thread only when it reaches
 * zero, while any failure posts onError at once. loadLocations runs on a background thread, puts
 * the business itself first, attaches visible positions to each location, appends the second type
 * of location, and posts the finished state via the main looper.
 */
package com.zensato.apps.humandroid.viewmodels.staff

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.manager.CompanyManager
import com.zensato.app.core.manager.LocationManager2
import com.zensato.app.core.manager.PositionManager
import com.zensato.app.core.model.Location
import com.zensato.app.core.model.Position
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.adapter.items.SectionHeaderItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.LocationItem
import com.zensato.apps.humandroid.datasource.LoadingState
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class StaffLocationsViewModel(
    private val persistence: DatabaseManager,
    private val locationManager: LocationManager2,
    private val preferencesManager: CompanyManager,
    private val positionManager: PositionManager
) : ViewModel() {

    /**
     * Each publish replaces the whole state with a new StaffLocationsViewState, and error states
     * carry an empty ItemGroup.
     */
    private val viewState: MutableLiveData<StaffLocationsViewState> = MutableLiveData()
    /**
     * Gates the server sync in loadData; it starts true and only setFirstLoad changes it.
     */
    private var firstLoad = true

    /**
     * Defaults are a loading state and an empty group, so a state built by showError holds no
     * items.
     */
    inner class StaffLocationsViewState {
        var source: LoadingState = LoadingState.loading()
        var items: ItemGroup = ItemGroup()
    }

    /**
     * With firstLoad true and forceLoad false, only the local database is read; if the sync fails,
     * loadLocations is not called and only the error state is posted.
     */
    fun loadData(forceLoad: Boolean) {
        if (firstLoad && forceLoad) {
            loadAll(object : ApiCompletionListener {
                override fun onComplete() {
                    loadLocations()
                }

                override fun onError(appErrorObject: AppError) {
                    showError(appErrorObject.joinedMessage)
                }
            })
        } else {
            loadLocations()
        }
    }

    fun getViewState(): MutableLiveData<StaffLocationsViewState> {
        return viewState
    }

    private fun loadLocations() {
        // Database reads run on a new raw Thread, so results go back to the UI through the
        // main-looper Handler and postValue.
        Thread {
            // If this first query throws, an error state is posted and the thread returns before
            // any items are built.
            val locations = try {
                // Load locations from db.
                persistence.locationRepository.findByType1()!!
            } catch (e: SQLException) {
                Logger.logError("Database corrupt. Cannot read values: " + e.message)
                showError("Database corrupt. Cannot read values")
                return@Thread
            }
            val group = ItemGroup()
            val businessPrefs = AppPrefs.getBusinessPrefs()
            // The business is shown as a location with id 0 and is inserted at index 0 of the list
            // returned by findByType1 itself.
            val mainLocation =
                Location(0L, businessPrefs.name, businessPrefs.address).apply {
                    locations.add(0, this)
                }
            // Add your locations with their positions
            val size = locations.size
            // Index 0 is always the business, so it gets its own header, and the second header
            // goes before index 1 only if the database returned a location: with two stored
            // locations the order is header, business, header, loc1, loc2.
            for (i in 0 until size) {
                if (i == 0) {
                    // Insert Main Location header
                    val sectionHeaderItem = SectionHeaderItem().apply {
                        setCount(ResourceIds2.businessLocationTitle)
                    }
                    group.addItem(sectionHeaderItem)
                } else if (i == 1) {
                    // Insert Your Locations
                    val sectionHeaderItem = SectionHeaderItem().apply {
                        setCount(ResourceIds2.locationsTitle)
                    }
                    group.addItem(sectionHeaderItem)
                }
                val location = locations[i]
                // A failed positions query is only logged, so the item keeps an empty positions
                // list instead of aborting the load.
                var positions: List<Position> = ArrayList()
                try {
                    positions = persistence.positionRepository.findVisibleByLocation(
                        locations[i].id
                    )
                } catch (e: SQLException) {
                    Logger.logException(e)
                }
                val item = LocationItem.Builder(location)
                    .withPositions(positions)
                    .build()
                group.addItem(item)
            }
            // Load all other locations from db.
            val allLocations = try {
                // On failure an error state is posted, but loading continues with an empty list,
                // so a success state with the locations gathered so far is still posted
                // afterwards.
                persistence.locationRepository.findByType2()
            } catch (e: SQLException) {
                Logger.logError("Database corrupt. Cannot read values: " + e.message)
                showError("Database corrupt. Cannot read values")
                ArrayList<Location>()
            }

            // Add section.
            if (!allLocations.isEmpty()) {
                val sectionHeaderItem = SectionHeaderItem().apply {
                    setCount(ResourceIds2.remoteLocationsTitle)
                }
                group.addItem(sectionHeaderItem)
            }

            // Add all other locations.
            val allLocationSize = allLocations.size
            for (i in 0 until allLocationSize) {
                // These entries are built without positions.
                val item = LocationItem.Builder(allLocations[i])
                    .build()
                group.addItem(item)
            }
            Handler(Looper.getMainLooper()).post {
                val state = StaffLocationsViewState()
                state.items = group
                state.source = LoadingState.success()
                viewState.postValue(state)
            }
        }.start()
    }

    /**
     * Reloads the locations, syncing them with the server first while this is the first load.
     */
    fun refresh() {
        // Passing firstLoad as forceLoad makes a refresh sync with the server exactly when
        // firstLoad is still true.
        loadData(firstLoad)
    }

    private fun loadAll(listener: ApiCompletionListener) {
        // The count matches the three requests started below, so the listener completes once after
        // the third success, in any order.
        val count = AtomicInteger(3)
        locationManager.loadLocations(LocationsLoadCallback(count, listener))
        preferencesManager.loadBusinessSettings(BusinessLoadCallback(count, listener))
        positionManager.loadPositions(PositionsLoadCallback(count, listener))
    }

    private fun showError(message: String) {
        Logger.logError(message)

        Handler(Looper.getMainLooper()).post {
            val state = StaffLocationsViewState()
            state.source = LoadingState.error(message)
            viewState.postValue(state)
        }
    }

    fun setFirstLoad(firstLoad: Boolean) {
        this.firstLoad = firstLoad
    }

    /**
     * The loaded entities are not used here; only the count matters, since loadLocations later
     * reads from the database.
     */
    private class LocationsLoadCallback(
        private val count: AtomicInteger,
        private val listener: ApiCompletionListener
    ) : ListCallback<Location> {
        override fun onLoaded(entities: List<Location>) {
            onPartLoaded(count, listener)
        }

        override fun onError(message: String) {
            postError(listener, AppError(message))
        }
    }

    private class PositionsLoadCallback(
        private val count: AtomicInteger,
        private val listener: ApiCompletionListener
    ) : ListCallback<Position> {
        override fun onLoaded(entities: List<Position>) {
            onPartLoaded(count, listener)
        }

        override fun onError(message: String) {
            postError(listener, AppError(message))
        }
    }

    /**
     * Unlike the two list callbacks, which wrap a message string in a new AppError, this one
     * passes the received AppError through unchanged.
     */
    private class BusinessLoadCallback(
        private val count: AtomicInteger,
        private val listener: ApiCompletionListener
    ) : ApiValueListener<AdminBusinessResponse> {
        override fun onValue(entity: AdminBusinessResponse) {
            onPartLoaded(count, listener)
        }

        override fun onError(appErrorObject: AppError) {
            postError(listener, appErrorObject)
        }
    }

    companion object {
        private fun onPartLoaded(count: AtomicInteger, listener: ApiCompletionListener) {
            // decrementAndGet reads and updates in one atomic step, so even if callbacks arrive on
            // different threads only one sees zero, e.g. 3→2→1→0 on the third success.
            if (count.decrementAndGet() == 0) {
                // All values are loaded successfully
                Handler(Looper.getMainLooper()).post { notifySuccess(listener) }
            }
        }

        private fun notifySuccess(listener: ApiCompletionListener) {
            listener.onComplete()
        }

        /**
         * Errors leave the counter untouched, so every failing request reaches the listener's
         * onError, and onComplete cannot follow because the count never reaches zero.
         */
        private fun postError(listener: ApiCompletionListener, appErrorObject: AppError) {
            Handler(Looper.getMainLooper()).post { dispatchError(listener, appErrorObject) }
        }

        private fun dispatchError(listener: ApiCompletionListener, appErrorObject: AppError) {
            listener.onError(appErrorObject)
        }
    }
}
