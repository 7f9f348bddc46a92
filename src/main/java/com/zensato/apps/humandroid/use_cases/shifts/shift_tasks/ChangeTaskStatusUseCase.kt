/*
 * Changes a shift task's status through the shifts manager and hands the manager's response back
 * to the caller unchanged. Only when that response is a success does it record an analytics
 * interaction under the given label, refresh the shift group's shift and reset the mediator's
 * target, so a failed call leaves no such side effects.
 */
package com.zensato.apps.humandroid.use_cases.shifts.shift_tasks

import android.content.Context
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.model.ShiftTask
import com.zensato.app.core.model.TaskStatus
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.alsoIfSuccess

class ChangeTaskStatusUseCase(
    private val shiftsManager: ShiftsManager,
    private val changeMediator: ChangeMediator,
    private val analyticsReporter: AnalyticsTracker
) {
    suspend fun changeStatus(
        context: Context,
        task: ShiftTask,
        newStatus: TaskStatus,
        analyticsLabel: String,
    ): ApiResponse2<Unit> {
        // The status is sent as its raw value, addressed by the task's own shiftId and taskId.
        val apiResponse = shiftsManager.changeTaskStatus2(
            context,
            task.shiftId,
            task.taskId,
            newStatus.value
        )

        return apiResponse.alsoIfSuccess {
            analyticsReporter.trackShiftTasksInteraction(analyticsLabel)

            // The shift refresh is requested before resetTargetOne, in the order shown.
            changeMediator.shiftGroup.refreshShift()
            changeMediator.resetTargetOne()
        }
    }
}
