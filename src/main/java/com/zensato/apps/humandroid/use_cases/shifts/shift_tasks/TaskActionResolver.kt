/*
 * Maps a task, its shift and the current employee to a single ShiftTaskState by checking
 * conditions in a fixed priority order.
 */
package com.zensato.apps.humandroid.use_cases.shifts.shift_tasks

import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftTask
import com.zensato.app.core.model.TaskStatus

class TaskActionResolver {
    fun resolveAction(
        current: Employee,
        task: ShiftTask,
        shift: Shift,
        shouldStartTaskEnabled: Boolean
    ): ShiftTaskState {
        val taskStatus = task.taskStatus
        val range = task.getTaskTimeRange(shift)

        // The first matching branch wins: the flag overrides everything, then the time-range
        // checks, then the plain status. For example, a TO_DO task for which canStartTask is true
        // gives CAN_START, not TO_DO, and any unlisted status gives NONE.
        return when {
            !shouldStartTaskEnabled -> ShiftTaskState.NONE
            task.canStartTask(current, range) -> ShiftTaskState.CAN_START
            task.isIncomplete(current, range) -> ShiftTaskState.INCOMPLETE
            taskStatus == TaskStatus.TO_DO -> ShiftTaskState.TO_DO
            taskStatus == TaskStatus.IN_PROGRESS -> ShiftTaskState.IN_PROGRESS
            taskStatus == TaskStatus.FINISHED -> ShiftTaskState.DONE
            else -> ShiftTaskState.NONE
        }
    }
}
