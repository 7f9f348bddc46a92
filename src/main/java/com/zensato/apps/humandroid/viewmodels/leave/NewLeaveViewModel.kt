/*
 * Backs the new-leave screen by checking leave permission, creating leaves and reporting dates
 * that are blocked for leave. createLeave and the leave-item methods return their results to the
 * caller. fetchBlockedLeaves instead publishes its outcome through resultLiveData: EmptyResult, a
 * SuccessResult holding the text from formatBlockedLeaves, or ErrorMessageResult. Times arrive as
 * epoch seconds and are turned into milliseconds before formatting.
 */
package com.zensato.apps.humandroid.viewmodels.leave

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.LeaveManager
import com.zensato.app.core.model.BlockedLeave
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.use_cases.GenerateStaffItemUseCase
import com.zensato.apps.humandroid.use_cases.leave.EmployeeLeaveItemsUseCase
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewLeaveViewModel internal constructor(private val persistence: DatabaseManager, private val permissionHandler: PermissionsManager, private val leaveManager: LeaveManager ) : ViewModel() {
    /**
     * Posted when a time is unset or no blocked dates come back, so the screen can tell "nothing
     * blocked" apart from an error.
     */
    open class EmptyResult : ResultState() {}

    /**
     * Read once when the view model is built; getNextDayTimestamp uses this employee's calendar.
     */
    private val employee: Employee = AppPrefs.getCurrentEmployee()

    private val leaveItemsUseCase = EmployeeLeaveItemsUseCase(leaveManager)

    val resultLiveData: MutableLiveData<ResultState> by lazy { MutableLiveData() }

    fun hasLeavePermission(): Boolean {
        return permissionHandler.getLeaveResolver().canMakeLeave()
    }

    /**
     * The manager call runs on IO. Any Throwable becomes ErrorMessageResult, using toString when
     * the message is null. The result is returned and never posted to resultLiveData.
     */
    suspend fun createLeave(context: Context, employeeId: Long, leaveTypeId: Long, startDate: String, endDate: String, startTime: String, endTime: String, dayLeave: Boolean, notes: String): ResultState {
        return withContext(Dispatchers.IO) {
            try {
                val scheduleLeave = leaveManager.createLeave(context, employeeId, leaveTypeId, startDate, endDate, dayLeave, notes, startTime, endTime)
                withContext(Dispatchers.Main) {
                    return@withContext SuccessResult(scheduleLeave)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    return@withContext ErrorMessageResult(e.message ?: e.toString())
                }
            }
        }
    }

    fun fetchBlockedLeaves(context: Context, startTime: Long, endTime: Long, dayLeave: Boolean,  allow24HourMode: Boolean) {
        viewModelScope.launch {
            // Zero means the user has not picked that time yet.
            if(startTime == 0L || endTime == 0L) {
                resultLiveData.value = EmptyResult()
                return@launch
            }

            val dateFormat = DateTimeUtils.dateFormat
            // Seconds times 1000 gives the milliseconds the formatter expects.
            val startDate = dateFormat.format(startTime * 1000)
            var endDate = dateFormat.format(endTime * 1000)

            // When the leave ends before it starts, the end falls on the following day
            if(dayLeave && allow24HourMode) {
                // An overnight leave from 22:00 to 06:00 has startTime > endTime, so the end date
                // moves to the next day. This only happens for day leaves in 24-hour mode.
                if(startTime > endTime) {
                    endDate = dateFormat.format(getNextDayTimestamp(endTime) * 1000)
                }
            }

            val result = leaveManager.getBlockedLeaves(context, startDate, endDate)

            result.onSuccess {
                val blockedLeaves = formatBlockedLeaves(it)

                withContext(Dispatchers.Main) {
                    resultLiveData.value = if(blockedLeaves.isEmpty()) EmptyResult() else SuccessResult(blockedLeaves)
                }
            }.onError {
                // Error messages are joined into one string for display.
                resultLiveData.value = ErrorMessageResult(it.getJoinedMessage())
            }
        }
    }

    /**
     * Expects the blocked dates in ascending order with one entry per day. For 1, 2, 3 and 5 March
     * it yields a range for 1 to 3 and the single date 5, joined by "; " with a trailing ";".
     */
    suspend fun formatBlockedLeaves(blockedLeave: List<BlockedLeave>): String {
        return withContext(Dispatchers.IO) {
            // On Nougat and later the pattern reads a numeric offset. Older versions match a
            // literal Z.
            val dateFormat: DateFormat = SimpleDateFormat(if (UiHelper.isAtLeastNougat()) "yyyy-MM-dd'T'HH:mm:ssXXX" else "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            // An unparseable date makes parse throw, which ends this call.
            val blockedDates = blockedLeave.map { dateFormat.parse(it.date) as Date }

            // An empty string is what fetchBlockedLeaves turns into EmptyResult.
            if(blockedDates.isEmpty()) {
                return@withContext ""
            }

            // Consecutive days are joined into a single range
            val oneDayMs = TimeUnit.DAYS.toMillis(1)
            val blockedRanges = mutableListOf<String>()
            val lump = mutableListOf<Date>()
            blockedDates.forEachIndexed { index, date ->
                val nextDate = blockedDates.getOrNull(index + 1)
                // Dates must differ by exactly one day in milliseconds. The last date has no
                // successor, so the final lump is always flushed.
                val areContiguous = nextDate != null && date.time + oneDayMs == nextDate.time
                lump.add(date)
                if(!areContiguous) {
                    // A lone date is written as itself. Two or more become one range from the
                    // first date to the last.
                    if(lump.size < 2) {
                        lump.forEach {
                            blockedRanges.add(DateViewUtils.formatMonthDayYear(it.time / 1000))
                        }
                    } else {
                        blockedRanges.add(DateViewUtils.formatDateRange(lump.first().time / 1000, lump.last().time / 1000))
                    }

                    // Cleared so the next run of days starts a new range.
                    lump.clear()
                }
            }

            return@withContext TextUtils.join("; ", blockedRanges) + ";"
        }
    }

    suspend fun loadLeaveItem(context: Context, leaveId: Long): EmployeeScheduleItem2 {
        // A new use case is built on every call.
        val useCase = GenerateStaffItemUseCase(permissionHandler, persistence)
        return useCase.invoke(context, leaveId)
    }

    suspend fun submitLeave(context: Context, leaveId: Long): ResultState {
        // Returns whatever loadLeaveItems produces for this leave.
        return leaveItemsUseCase.loadLeaveItems(context, leaveId)
    }

    /**
     * Takes and returns seconds. The Calendar rolls an out-of-range day forward, so 31 January
     * plus one gives 1 February.
     */
    fun getNextDayTimestamp(timestamp: Long) : Long {
        val calendar = DateTimeUtils.getEmployeeCalendar(employee)
        calendar.timeInMillis = timestamp * 1000
        calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + 1
        return calendar.timeInMillis / 1000
    }
}
