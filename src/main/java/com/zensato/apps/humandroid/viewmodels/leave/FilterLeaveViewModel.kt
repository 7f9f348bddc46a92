/*
 * Supplies the leave filter screen with saved filters and the locations it can offer.
 * loadFilterLocations picks one of two sources for those locations. With an unrestricted
 * permission result and any type other than the all-leaves key, it builds the list from the
 * current employee's position records on the IO dispatcher. Otherwise it turns the callback-based
 * LocationPresenter into a suspend call through LocationsCallback. Both paths wrap locations in
 * LocationWrapper and return a SuccessResult or an ErrorMessageResult, while reading and saving
 * filters go to a new reader or saver on each call.
 */
package com.zensato.apps.humandroid.viewmodels.leave

import androidx.lifecycle.ViewModel

import com.zensato.app.core.client.preferences.filter.LeavesFilter
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Location
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isRestrictedPermission
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.adapter.items.LocationWrapper
import com.zensato.apps.humandroid.presenter.LocationPresenter
import com.zensato.apps.humandroid.use_cases.LoadLocationUseCase
import com.zensato.apps.humandroid.use_cases.leave.LeaveFilterReader
import com.zensato.apps.humandroid.use_cases.leave.LeaveFilterSaver

import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.logging.Logger
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult

import java.sql.SQLException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterLeaveViewModel(
    private val persistence: DatabaseManager,
    private val locationPresenter: LocationPresenter,
    private val permissionHandler: PermissionsManager
) : ViewModel() {
    /**
     * Read once when the view model is built, so loadAllowedLocations keeps using this employee
     * even if AppPrefs later holds a different one.
     */
    private var employee: Employee = AppPrefs.getCurrentEmployee()

    fun createFilter(key: String): LeavesFilter {
        return LeaveFilterReader().loadFilter(key)
    }

    suspend fun loadFilterLocations(type: String): ResultState {
        // Example: an unrestricted result with type "prefs:all_leaves_filter" still takes the
        // presenter branch, and a restricted result takes it for every type.
        return if (!permissionHandler.permissionResult.isRestrictedPermission() && type != "prefs:all_leaves_filter") {
            loadAllowedLocations()
        } else {
            try {
                val locations = loadLocationsFromPresenter()
                SuccessResult(locations)
            } catch (e: Throwable) {
                // Any Throwable is caught here, including the one LocationsCallback.onError
                // resumes with; when its message is null, toString() supplies the text.
                ErrorMessageResult(e.message ?: e.toString())
            }
        }
    }

    suspend fun loadLeaveById(id: Long): ResultState {
        return LoadLocationUseCase(persistence)(id)
    }

    private suspend fun loadLocationsFromPresenter(): List<LocationWrapper> {
        // Suspends until the presenter calls onLoaded or onError; if neither is ever called, the
        // caller stays suspended, and a second call would fail because a continuation resumes only
        // once.
        return suspendCoroutine {
            locationPresenter.loadLocations(LocationsCallback(it))
        }
    }

    private suspend fun loadAllowedLocations(): ResultState {
        return withContext(Dispatchers.IO) {

            val locationArray = ArrayList<Location>()
            try {

                // Get employees position security records
                val positionRestRepository = persistence.positionPermissionRepository
                // Only SQLException from these repository calls is turned into an error result;
                // any other exception leaves this method and reaches the caller.
                val positionRecords =
                    positionRestRepository.getPositionsForEmployee(employee.id, persistence.positionRepository)

                // Get all locations for provided positions
                val positionsLocationIds = positionRecords.map { it.locationId }
                // The result is looked up by location id below, so each record is matched to its
                // location through this map.
                val locations = persistence.locationRepository.mapByIds(positionsLocationIds)

                // Build list of locations allowed
                positionRecords.forEach { item ->
                    val location = locations[item.locationId]
                    // Several positions can share one location, so the contains check keeps each
                    // location once in first-seen order; records whose id has no entry in the map
                    // are dropped.
                    if (location != null && !locationArray.contains(location)) {
                        locationArray.add(location)
                    }
                }
            } catch (sql: SQLException) {
                Logger.logError("Database corrupt. Cannot read values: " + sql.message)

                // return@withContext leaves the IO block early, and its value, built on Main,
                // becomes the method's result.
                return@withContext withContext(Dispatchers.Main) {
                    ErrorMessageResult("Database corrupt. Cannot read values")
                }
            }

            val locations = locationArray.map { LocationWrapper(it) }
            // The success result is built on Main and then handed back as the value of the outer
            // IO block.
            withContext(Dispatchers.Main) {
                SuccessResult(locations)
            }
        }
    }

    fun saveFilter(type: String, filter: LeavesFilter?) {
        LeaveFilterSaver().saveFilter(type, filter)
    }

    /**
     * Adapts ListCallback to a suspended coroutine: a loaded list resumes it normally, and an
     * error message resumes it with an exception made from AppError.
     */
    class LocationsCallback(private val continuation: Continuation<List<LocationWrapper>>) :
        ListCallback<LocationWrapper> {
        override fun onLoaded(entities: MutableList<LocationWrapper>) {
            continuation.resume(entities)
        }

        override fun onError(message: String) {
            continuation.resumeWithException(AppError(message).toThrowable())
        }

    }
}
