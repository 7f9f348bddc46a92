/*
 * Answers permission checks and picks header labels for a custom shift filter screen, and builds
 * the intents that open the position and shift-type pickers. Every check delegates to a resolver
 * or permission result taken once from the PermissionsManager at construction. The position picker
 * intent is built in a coroutine and handed back through a LiveData, so callers observe the result
 * instead of receiving it directly.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.model.Position
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isGroupPermission
import com.zensato.app.core.permissions.isSpecificGroupPermission
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterShiftTypeActivity
import com.zensato.apps.humandroid.use_cases.shifts.ShiftTypeLabelProvider
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.launch

class ShiftCustomFilterViewModel(
    permissionHandler: PermissionsManager
) : ViewModel() {

    private val shiftResolver = permissionHandler.availabilityResolver
    private val positionResolver = permissionHandler.leaveResolver
    private val taskResolver = permissionHandler.shiftResolver
    private val userPermissions = permissionHandler.permissionResult

    fun canEditShifts() = shiftResolver.canEditShifts()
    fun canManageTasks() = taskResolver.canUseNewAvailability()
    fun canEditPositions() = positionResolver.isLeaveEnabled()
    /**
     * Gives the same result as canEditPositions() || canManageTasks().
     */
    fun canEditShiftsOrTasks() = positionResolver.isLeaveEnabled() || taskResolver.canUseNewAvailability()

    /**
     * The other-entries header is chosen only for a group permission without vacation visibility;
     * every other case gets the shifts header.
     */
    fun getShiftLabel(context: Context) : String =
        if (userPermissions.isGroupPermission() && !shiftResolver.canSeeVacations()) {
            context.getString(R.string.custom_filter_other_entries_header)
        } else {
            context.getString(R.string.custom_filter_shifts_header)
        }

    /**
     * A group permission that is not a specific group permission gets the groups-and-positions
     * header; every other case gets the plain position header.
     */
    fun getPositionLabel(context: Context) : String =
        if(userPermissions.isGroupPermission() && !userPermissions.isSpecificGroupPermission())
            context.getString(R.string.custom_filter_groups_positions_header)
        else context.getString(R.string.custom_filter_position_header)

    /**
     * Each call returns a new LiveData that gets one SuccessResult wrapping the intent after the
     * coroutine runs; an observer attached later still receives it.
     */
    fun createPositionPickerIntent(context: Context, positions: List<Position>): LiveData<ResultState> {
        val liveData = MutableLiveData<ResultState>()

        viewModelScope.launch {

            val groupPermission = shiftResolver.calculateOpenShiftPermission()

            // Duplicate position ids collapse into one entry in the set.
            val positionIdList = positions.map { it.id }.toHashSet()

            val intent = CustomFilterLocationPositionsActivity.createIntent(
                context,
                false,
                false,
                true,
                groupPermission.positionIds,
                positionIdList,
                true
            )

            // postValue is used because the caller gets the LiveData before the coroutine
            // finishes.
            liveData.postValue(SuccessResult(intent))
        }

        return liveData
    }

    /**
     * A new label provider is created on each call.
     */
    fun getShiftTypeLabel(context: Context, taskIdsSize: Int) =
        ShiftTypeLabelProvider().getShiftTypeLabel(context, taskIdsSize)

    fun createShiftTypeIntent(context: Context, size: Int) =
        CustomFilterShiftTypeActivity.createIntent(context, size)
}
