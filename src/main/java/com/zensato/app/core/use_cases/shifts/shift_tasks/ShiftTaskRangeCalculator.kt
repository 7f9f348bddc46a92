/*
 * Widens a shift's start and end millis by shiftStartEndAllowedTaskRange on each side to give its
 * task time window.
 */
package com.zensato.app.core.use_cases.shifts.shift_tasks

import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftTask

class ShiftTaskRangeCalculator {
    fun getTaskTimeRange(shift: Shift) = ShiftTask.TaskTimeRange(
        shift.startTStampMillis - ShiftTask.shiftStartEndAllowedTaskRange,
        shift.endTSTampMilis + ShiftTask.shiftStartEndAllowedTaskRange
    )
}
