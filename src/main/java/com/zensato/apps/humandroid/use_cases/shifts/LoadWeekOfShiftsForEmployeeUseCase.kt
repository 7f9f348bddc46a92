package com.zensato.apps.humandroid.use_cases.shifts

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.util.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.sql.SQLException
import java.util.Calendar

/**
 * LoadWeekOfShiftsForEmployeeUseCase
 *
 * This class is responsible for loading a week of shifts for a given employee within a specific date range.
 * It retrieves shifts one day before the start of the week and one week after,
 * optionally filtered by shift type ID. Database operations are executed on a background thread,
 * and the results are returned as a list of [Shift] objects.
 *
 * @param persistence The [DatabaseManager] used to access the database
 *
 */
class LoadWeekOfShiftsForEmployeeUseCase (
    private val persistence: DatabaseManager
) {
    suspend operator fun invoke(
        employee: Employee?,
        shiftTypeId: Long?): List<Shift> = withContext(Dispatchers.IO) {

        // The employee's calendar gives both "now" for the query and the day the window is
        // anchored to.
        val calendar: Calendar = DateTimeUtils.getEmployeeCalendar(employee)
        val nowInSeconds: Long = calendar.timeInMillis / 1000

        /* Start from beginning of week */
        val startOfTheWeek: Long = DateTimeUtils.startOfDayEpochSeconds(calendar) * 1000L

        /* We want all shifts from one day earlier to see ones running over the day */
        val oneDayBefore = startOfTheWeek - (1000L * 60 * 60 * 24)
        // The window spans 8 days, from 86,400,000 ms before the anchor to 604,800,000 ms after
        // it. Both bounds are converted back to seconds for the query.
        val oneWeekAfter = startOfTheWeek + (1000L * 60 * 60 * 24 * 7)

        // We're doing DB work on a background thread
        val shifts: List<Shift> = try {
            // Only SQLException is caught, and it yields an empty list, so callers see an error
            // the same way as a week with no shifts. Other exceptions propagate.
            persistence.shiftRepository
                .getShiftsInRange(
                    persistence.shiftEmployeeRepository,
                    oneDayBefore / 1000,
                    oneWeekAfter / 1000,
                    nowInSeconds,
                    employee!!,
                    shiftTypeId
                )

        }catch (e : SQLException) {
            // Return an empty list on error
            emptyList()
        }

        // Return the shifts from the main dispatcher
        withContext(Dispatchers.Main) {
            // This needs a Main dispatcher, such as an Android main looper or a test Main. The
            // result still returns on the caller's own context.
            shifts
        }
    }
}
