/*
 * Backs the leave main screen by answering permission checks through the leave resolver, preparing
 * two saved leave filters and loading leave types. Filters are read or generated by a
 * LeaveFilterLoader over the database manager, for the employee captured when the view model is
 * built. initializeFilters reports its combined outcome through resultLiveData, while
 * getLeaveTypes returns its result to the caller instead.
 */
package com.zensato.apps.humandroid.viewmodels.leave

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.LeaveManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.use_cases.leave.LeaveFilterLoader
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeavesMainViewModel(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val leaveManager: LeaveManager
) : ViewModel() {

    /**
     * Read once at construction, so a later change of current employee is not seen by this
     * instance.
     */
    private val employee: Employee = AppPrefs.getCurrentEmployee()

    /**
     * Created on first access and written with postValue, so it may be filled from any thread.
     */
    val resultLiveData by lazy { MutableLiveData<ResultState>() }

    fun hasLeaveViewPermission(): Boolean {
        return permissionHandler.leaveResolver.canViewLeaves()
    }

    fun hasLeaveEditPermission(): Boolean {
        return permissionHandler.leaveResolver.canSeeVacations()
    }

    fun hasLeaveAdminPermission(): Boolean {
        return permissionHandler.leaveResolver.isLeaveManager()
    }

    fun initializeFilters() {
        viewModelScope.launch {
            // Both loads are started before either is awaited, so the two filters are prepared
            // concurrently.
            val allLeaveFilterDeferred = async {
                loadLeaveFilter("prefs:all_leaves_filter", employee)
            }
            val manageLeaveFilterDeferred = async {
                loadLeaveFilter("prefs:manage_leave_filter", employee)
            }

            val allResult = allLeaveFilterDeferred.await()
            val manageResult = manageLeaveFilterDeferred.await()

            // Success needs both loads to succeed; if both fail, the all-leaves message wins; a
            // result that is neither kind posts nothing.
            if (allResult is SuccessResult<*> && manageResult is SuccessResult<*>) {
                resultLiveData.postValue(SuccessResult(Unit))
            } else if (allResult is ErrorMessageResult) {
                resultLiveData.postValue(ErrorMessageResult(allResult.message))
            } else if (manageResult is ErrorMessageResult) {
                resultLiveData.postValue(ErrorMessageResult(manageResult.message))
            }
        }
    }

    /**
     * Has the Leave Manager load the Leave Types and reports success, or an error message
     * if loading failed, from the main dispatcher.
     */
    suspend fun getLeaveTypes(context: Context): ResultState {
        // The manager call runs on the IO dispatcher, and any Throwable it throws becomes a
        // localized error result.
        return withContext(Dispatchers.IO) {
            try {
                leaveManager.getLeaveTypes(context)
                return@withContext withContext(Dispatchers.Main) {
                    return@withContext SuccessResult(Unit)
                }
            } catch (exception: Throwable) {
                return@withContext withContext(Dispatchers.Main) {
                    return@withContext ErrorMessageResult(context.getString(R.string.error_loading_leave_types))
                }
            }
        }
    }

    private suspend fun loadLeaveFilter(filterKey: String, employee: Employee): ResultState {
        // A new loader is built per call, so the two concurrent loads share no loader instance.
        val leaveFilterLoader = LeaveFilterLoader(persistence)
        return leaveFilterLoader.getOrGenerateFilter(filterKey, employee)
    }
}
