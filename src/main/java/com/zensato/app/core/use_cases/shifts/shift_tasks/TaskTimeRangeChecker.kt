/*
 * Checks whether the time held by the employee's calendar falls within a task time range, with
 * both ends inclusive.
 */
package com.zensato.app.core.use_cases.shifts.shift_tasks

import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.ShiftTask
import com.zensato.app.core.util.DateTimeUtils

class TaskTimeRangeChecker {
    fun isWithinRange(current: Employee, taskTimeRange: ShiftTask.TaskTimeRange) =
        DateTimeUtils.getEmployeeCalendar(current).timeInMillis in taskTimeRange.start..taskTimeRange.end
}
