package com.zensato.apps.humandroid.use_cases.dashboard

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.getMessageOrEmpty
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.use_cases.shifts.shift_tasks.ShiftTaskRangeCalculator
import com.zensato.app.core.use_cases.shifts.shift_tasks.TaskTimeRangeChecker
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardShiftTasksItemData
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.extensions.setToEndOfDay
import com.selvavik.apps.common.extensions.setToStartOfDay
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.sql.SQLException

/**
 * Use case to get the shift tasks item data for the dashboard that matches the specified user's details.
 */
class GetDashboardShiftTasksItemDataUseCase(
    private val ktShiftsManager: ShiftsManager,
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
) {
    private val taskTimeRangeCalculator = ShiftTaskRangeCalculator()
    private val taskVisibilityFilter = TaskTimeRangeChecker()

    suspend operator fun invoke(
        context: Context,
        employee: Employee
    ): ResultState {
        // Use a calendar that is employee-based,
        // as shifts are to be fetched relevant to the current date in the employee's timezone
        val calendar = DateTimeUtils.getEmployeeCalendar(employee)!!
        calendar.setToStartOfDay()
        // Read the start date before moving the calendar to the end of the day, because the same
        // calendar instance is reused for both bounds.
        val startDate = calendar.time
        calendar.setToEndOfDay()
        val endDate = calendar.time
        val response = ktShiftsManager.getEmployeeShiftsAndTagsByDate(
            context,
            employee,
            startDate,
            endDate
        )
        // A failed fetch returns its joined message without filtering or loading tasks.
        response.errorOrNull()?.let { error ->
            return ErrorMessageResult(error.getJoinedMessage())
        }
        // The error check above returns early, so a response reaching this line is expected to
        // carry a value.
        val shifts = response.valueOrNull<List<Shift>>()!!
            // Keep only the shifts whose task time range is visible to the employee.
            .filter { shift ->
                val taskTimeRange = taskTimeRangeCalculator.getTaskTimeRange(shift)
                taskVisibilityFilter.isWithinRange(employee, taskTimeRange)
            }

        // Run the shift loading on the default dispatcher, as it will be calling permission checks
        return withContext(Dispatchers.Default) {
            loadShiftItems(shifts)
        }
    }

    private suspend fun loadShiftItems(shifts: List<Shift>): ResultState {
        // Only SQLException becomes an error result; any other exception propagates to the caller.
        val shiftTasks = try {
            val shiftIds = shifts.map { it.id }
            // Tasks from all shifts are merged into one flat list; each task keeps its shiftId for
            // matching below.
            persistence.getShiftTaskRepository()
                .findVisibleByShiftIds(permissionHandler, shiftIds).values.flatten()
        } catch (e: SQLException) {
            // Deliver the error result on the main dispatcher
            return withContext(Dispatchers.Main) {
                ErrorMessageResult(e.getMessageOrEmpty())
            }
        }
        val taskShiftIds = shiftTasks.map { it.shiftId }
        // Only shifts with at least one visible task are kept, so a shift whose tasks are all
        // filtered out by permissions drops out of the item data.
        val visibleShifts = shifts.filter { taskShiftIds.contains(it.id) }

        // Deliver the loaded item data on the main dispatcher
        return withContext(Dispatchers.Main) {
            SuccessResult(DashboardShiftTasksItemData(visibleShifts, shiftTasks))
        }
    }
}
