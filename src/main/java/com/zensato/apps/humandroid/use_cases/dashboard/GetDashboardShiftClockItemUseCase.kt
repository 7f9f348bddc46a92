/*
 * Builds the dashboard's shift clock card. It first copies shift details from the dashboard
 * group's badged CustomShiftItem entries, then fills in time-clock data when the time clock is
 * enabled. getTimeClockDetails fetches the clock status and derives the next clock action from the
 * event counts. It returns either an ErrorMessageResult or a SuccessResult holding a ClockState,
 * which invoke unpacks into the item. A status error is passed straight back to the caller, while
 * a pre-clock-in failure only sets a flag.
 */
package com.zensato.apps.humandroid.use_cases.dashboard

import android.content.Context
import android.text.TextUtils
import com.zensato.app.core.manager.ClockAction
import com.zensato.app.core.manager.TimeClockManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.resolvers.ClockPermissions
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.dashboard.ShiftClockItem
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.isFailure
import com.selvavik.apps.common.content.response.valueOrNull as valueOrNullResponse
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.selvavik.apps.common.viewmodels.result.isError
import com.selvavik.apps.common.viewmodels.result.valueOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDashboardShiftClockItemUseCase(
    val permissionHandler: PermissionsManager,
    val ktTimeClockManager: TimeClockManager
) {

    /**
     * Read once at construction, so every invoke uses this same resolver object.
     */
    private val clockPermissions: ClockPermissions = permissionHandler.timesheetResolver

    private suspend fun getTimeClockDetails(
        ctx: Context,
        emp: Employee,
        enabled: Boolean
    ): ResultState {

        val response = ktTimeClockManager.getTimeClockStatus(ctx, emp.id)

        // A failed status fetch returns only its joined message; no ClockState is built.
        response.errorOrNull()?.let { error ->

            return ErrorMessageResult(error.joinedMessage)
        }

        return withContext(Dispatchers.IO) {
            val timeClock = response.valueOrNullResponse()
            // A null status means the next action is clock in, and a status with null events gives
            // a null action.
            val clockActionStatus = when {
                timeClock == null -> ClockAction.TO_CLOCK_IN //null == "In"
                timeClock.events == null -> null
                else -> {
                    var numActiveEvents = 0
                    var numClockOuts = 0
                    // Type 2 counts as a clock-out and type 1 as an active event; other types are
                    // ignored. For example, types [1,2,1] give 2 against 1, so TO_BREAK_OUT; [1,2]
                    // or an empty list give equal counts, so TO_CLOCK_OUT; [2] gives TO_CLOCK_IN.
                    for (x in timeClock.events!!.indices) {
                        if (timeClock.events!![x].type == 2L) {
                            numClockOuts++
                        } else if (timeClock.events!![x].type == 1L) {
                            numActiveEvents++
                        }
                    }
                    when {
                        numActiveEvents == numClockOuts -> {
                            ClockAction.TO_CLOCK_OUT //"Out"
                        }
                        numActiveEvents > numClockOuts -> {
                            ClockAction.TO_BREAK_OUT //"Break out"
                        }
                        else -> {
                            ClockAction.TO_CLOCK_IN //"In"
                        }
                    }
                }
            }

            val state = ShiftClockItem.ClockState(
                timeClock,
                enabled,
                clockActionStatus
            )
            // Counting runs on IO, and the result is wrapped after switching back to Main.
            withContext(Dispatchers.Main) { SuccessResult(state) }
        }
    }

    suspend operator fun invoke(
        ctx: Context,
        employee: Employee,
        dashboardItem: ItemGroup,
    ): ResultState {

        /**
         * Update ShiftClockItem
         */
        var item = ShiftClockItem(permissionHandler)

        //Restore states from the model
        for (i in 0 until dashboardItem.itemCount) {
            val scheduleItem = dashboardItem.getItem(i)

            // Only shift items with non-empty badge text count. The checks run in the order
            // scheduled, clocked in, on break, and the first match decides which setter receives
            // the shift.
            if (scheduleItem is CustomShiftItem) {
                if (!TextUtils.isEmpty(scheduleItem.badgeText)) {
                    val shift = scheduleItem.shift
                    when {
                        scheduleItem.isScheduled(ctx) -> {
                            item.setNextShift(ctx, shift)
                        }
                        scheduleItem.isClockedIn(ctx) -> {
                            item.setClockedShift(shift)
                        }
                        scheduleItem.isOnBreak(ctx) -> {
                            item.setCurrentShift(shift)
                        }
                    }
                }
            }
        }

        // When the time clock is disabled, no status or pre-clock-in calls are made and the item
        // is still returned as a success.
        if (!clockPermissions.isTimeClockEnabled) {
            item.setOnMyWayActive(false)

        } else {
            item.setOnMyWayActive(true)

            var failedPreClockIn = false
            // Pre-clock-in runs only when on-my-way is required; otherwise failedPreClockIn stays
            // false.
            if (clockPermissions.requiresOnMyWay()) {
                failedPreClockIn = ktTimeClockManager.preClockIn(ctx, employee.id, true).isFailure()
            }

            // The pre-clock-in failure flag is passed as the enabled argument and ends up in
            // setClockInEnabled.
            val result = getTimeClockDetails(ctx, employee, failedPreClockIn)

            // Return error if one
            if (result.isError) {
                return result
            }

            // This is non-null because getTimeClockDetails returns either an error or a
            // SuccessResult holding a ClockState.
            val clockState = result.valueOrNull<ShiftClockItem.ClockState>()!!
            item.setClockState(clockState.clockState)
            item.setTimeClock(clockState.timeClock)
            item.setClockInEnabled(clockState.isTimeClockEnabled)
        }

        return SuccessResult(item)
    }
}
