/*
 * Builds the dashboard's list of upcoming shifts for one employee and checks the related
 * trade-request and time-clock loads for errors. The invoke operator computes date windows from
 * the employee's calendar and starts IO loads, depending on the flag and the time-clock setting.
 * It then awaits the loads and returns the first error found. Otherwise shifts come either from
 * the network load, filtered to those not yet ended, or from storage. The list is optionally
 * refreshed, sanity-checked and sorted by start date.
 */
package com.zensato.apps.humandroid.use_cases.dashboard

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.manager.TimeClockManager
import com.zensato.app.core.manager.TradeRequestManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.ui.item_factories.ShiftSanityChecker
import com.zensato.apps.humandroid.use_cases.shifts.LoadWeekOfShiftsForEmployeeUseCase
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class GetTimeClockAndUpcomingShiftsUseCase(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val ktDTRManager: TradeRequestManager,
    private val ktShiftsManager: ShiftsManager,
    private val ktTimeClockManager: TimeClockManager,
    private val analyticsReporter: AnalyticsTracker
) {


    /**
     * Returns ErrorMessageResult on the first failed load, UnavailableResult when the sanity check
     * rejects the list, and otherwise SuccessResult with the sorted shift list; the trade and
     * shift network loads run only when skipShiftCall is true.
     */
    suspend operator fun invoke(
        context: Context,
        employee: Employee,
        skipShiftCall: Boolean
    ): ResultState {
        val startOfTheWeekEpoch =
            DateTimeUtils.startOfDayEpochSeconds(
                DateTimeUtils.getEmployeeCalendar(employee)
            ) * 1000

        // One day before and six days after the start of today, in milliseconds.
        val weekSinceStartEpoch = startOfTheWeekEpoch - 86400000L
        val firstDayOfTheWeekNextEpoch = startOfTheWeekEpoch + 518400000L

        // With today starting at 1,700,000,000,000 ms, the window runs from 1,699,913,600,000 to
        // 1,700,518,400,000 ms.
        val firstDayOfTheWeekSinceStart =
            Date(weekSinceStartEpoch)
        val firstDayOfTheWeekNextWeek =
            Date(firstDayOfTheWeekNextEpoch)

        // When skipShiftCall is false this is null, so its await and error check are skipped.
        // withContext waits for the async it starts, so the load has finished when the Deferred is
        // returned, and the await below only reads the result.
        val requestedTrades =
            if (skipShiftCall) {
                withContext(Dispatchers.IO) {
                    async {
                        ktDTRManager.loadRequestedTrades(
                            context,
                            employee,
                            firstDayOfTheWeekSinceStart,
                            firstDayOfTheWeekNextWeek
                        )
                    }
                }
            } else {
                null
            }

        val shifts =
            if (skipShiftCall) {
                withContext(Dispatchers.IO) {
                    async {
                        ktShiftsManager.getEmployeeShiftsAndTagsByDate(
                            context,
                            employee,
                            firstDayOfTheWeekSinceStart,
                            firstDayOfTheWeekNextWeek
                        )
                    }
                }
            } else {
                null
            }

        // The time clocks load only when the time clock is enabled, and their result is used only
        // to surface an error.
        val lastTimeClock =
            permissionHandler.timesheetResolver.isTimeClockEnabled
                .let {
                    @Suppress("ktlint:standard:wrapping")
                    if (!it) {
                        null
                    } else {
                        withContext(Dispatchers.IO) {
                            async {
                                val timeZoneNow =
                                    DateTimeUtils.getEmployeeCalendar(
                                        employee
                                    )
                                // Stepping back a day before taking the start of day gives
                                // yesterday's midnight, so adding 172800 s covers yesterday and
                                // today; the seconds are multiplied by 1000 for Date.
                                timeZoneNow.add(Calendar.DAY_OF_MONTH, -1)
                                val yesterdayEpochStart =
                                    DateTimeUtils.startOfDayEpochSeconds(timeZoneNow)
                                // Two days from the start of yesterday, in seconds.
                                val firstDayOfPastWeekEpochEnd =
                                    yesterdayEpochStart + 172800L
                                val startTime = Date(yesterdayEpochStart * 1000)
                                val endTime = Date(firstDayOfPastWeekEpochEnd * 1000)
                                ktTimeClockManager.getTimeClocks2(
                                    context,
                                    employee,
                                    startTime,
                                    endTime
                                )
                            }
                        }
                    }
                }

        val tradeRequestCall = requestedTrades?.await()
        val in4ShiftCall = shifts?.await()
        val timeClockCall = lastTimeClock?.await()

        // Error out if needed.
        tradeRequestCall?.let {
            val error = it.errorOrNull()
            if (error != null) {
                return ErrorMessageResult(
                    error
                        .joinedMessage
                )
            }
        }

        in4ShiftCall?.let {
            val error = it.errorOrNull()
            if (error != null) {
                return ErrorMessageResult(
                    error
                        .joinedMessage
                )
            }
        }

        timeClockCall?.let {
            val error = it.errorOrNull()
            if (error != null) {
                return ErrorMessageResult(
                    error
                        .joinedMessage
                )
            }
        }

        // This value is in seconds, to match endTStamp, and a shift ending exactly now is kept.
        val currentTimestamp =
            DateTimeUtils.getEmployeeCalendar(employee).timeInMillis / 1000

        val nextDaysOfShiftList =
            run {
                @Suppress("ktlint:standard:wrapping")
                if (skipShiftCall) {
                    // Once the error check has passed, the response is expected to carry a value;
                    // !! throws if it is null.
                    in4ShiftCall?.valueOrNull()!!.filter {
                        it.endTStamp >= currentTimestamp
                    }
                } else {
                    // Without the network load, shifts are read from persistence by the
                    // week-loading use case, called with the employee and 4.
                    LoadWeekOfShiftsForEmployeeUseCase(persistence)(
                        employee,
                        4
                    )
                }
            }
                .toMutableList()

        // Index 0 is the first shift in load order, because sorting happens later; if fetchShift
        // fails, the original entry stays.
        if (nextDaysOfShiftList.isNotEmpty()) {
            if (permissionHandler.availabilityResolver.canViewEmployeeSchedule()) {
                // Load up additional shift data.
                ktShiftsManager.fetchShift(context, nextDaysOfShiftList[0].id)
                    .onSuccess {
                        nextDaysOfShiftList[0] = it
                    }
            }
        }

        val shiftChecker = ShiftSanityChecker(persistence)
        // A rejected list yields UnavailableResult rather than an error message.
        if (!shiftChecker.checkSanity(analyticsReporter, nextDaysOfShiftList)) {
            return UnavailableResult()
        }

        nextDaysOfShiftList.let {
            // This sorts in place by ascending startDate, so the list is returned earliest first.
            it.sortBy {
                it.startDate
            }
        }

        return SuccessResult(nextDaysOfShiftList)
    }

    /**
     * Carries no data, so a failed sanity check stays distinct from an ErrorMessageResult.
     */
    class UnavailableResult : ResultState()
}
