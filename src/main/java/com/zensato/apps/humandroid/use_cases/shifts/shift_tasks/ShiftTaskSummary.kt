/*
 * Produces task-progress text by delegating to a TaskCountFormatter built once for the given
 * employee, either from a task list directly or by first looking up one shift's tasks in a map
 * keyed by shift id.
 */
package com.zensato.apps.humandroid.use_cases.shifts.shift_tasks

import android.content.Context
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.ShiftTask

class ShiftTaskSummary(current: Employee) {
    private val employee: Employee = current
    private val taskCountFormatter: TaskCountFormatter = TaskCountFormatter(current)

    fun formatSummary(context: Context, tasks: List<ShiftTask>, forCard: Boolean): String {
        return taskCountFormatter.formatCount(context, tasks, forCard)
    }

    fun formatSummaryForShift(
        context: Context,
        shiftTasks: Map<Long, List<ShiftTask>>,
        shiftId: Long,
        forCard: Boolean = false
    ): String {
        // A shift id missing from the map yields an empty list, which the formatter turns into an
        // empty string.
        val tasks = shiftTasks.getOrDefault(shiftId, listOf())
        return formatSummary(context, tasks, forCard)
    }
}
