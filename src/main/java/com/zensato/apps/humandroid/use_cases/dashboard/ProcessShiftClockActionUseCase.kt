/*
 * Carries out one employee clock action chosen by an integer code: clock in, clock out, two break
 * events and a pre-clock-in step. Clock-in and clock-out first pass a chain of gate checks in a
 * fixed order (location restriction, then an assigned position if required, then a remote location
 * if required), and the first failing ResultState is returned unchanged. Break events pass only
 * the location check, and the pre-clock-in code runs no checks. Every outcome comes back as a
 * ResultState subtype the caller can branch on, and manager failures become error messages.
 */
package com.zensato.apps.humandroid.use_cases.dashboard

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.getMessageOrEmpty
import com.zensato.app.core.manager.ClockAction
import com.zensato.app.core.manager.IpManager
import com.zensato.app.core.manager.TimeClockManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.TimeClock
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.resolvers.ClockPermissions
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.use_cases.timeclock.CheckLocationRestrictionUseCase
import com.zensato.apps.humandroid.use_cases.timeclock.TimeClockCodes
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.isSuccess
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.logging.Logger
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.selvavik.apps.common.viewmodels.result.isError
import com.selvavik.apps.common.viewmodels.result.isSuccess
import com.selvavik.apps.common.viewmodels.result.valueOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.sql.SQLException

class ProcessShiftClockActionUseCase(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val ktTimeClockManager: TimeClockManager,
    private val ktLocationManager: IpManager
) {

    suspend operator fun invoke(
        context: Context,
        employee: Employee,
        action: Int,
        runningClocks: TimeClock?,
        clockActionData: TimeClockManager.ClockActionData = TimeClockManager.ClockActionData()
    ): ResultState {
        val clockPermissions = permissionHandler.timesheetResolver
        // A new checker is built on each call from the injected managers rather than kept as a
        // field.
        val locationChecker =
            CheckLocationRestrictionUseCase(persistence, permissionHandler, ktLocationManager)
        // Any code not listed reaches the else branch and yields a bare ResultState().
        when (action) {
            TimeClockCodes.codeOne -> {
                val checkResult = checkForConditions(context, employee, locationChecker, clockPermissions)
                // Any check result that is not a success is handed back as is, so the clock-in
                // request is never sent.
                if (!checkResult.isSuccess) return checkResult
                // When verification is required, the manager is not called and the caller receives
                // ClockInNotAllowedState instead.
                return if (clockPermissions.requiresVerification()) {
                    ClockInNotAllowedState()
                } else {
                    val response = ktTimeClockManager.clockInOrOut(
                        context,
                        employee,
                        ClockAction.TO_CLOCK_IN,
                        clockActionData
                    )
                    if (response.isSuccess()) {
                        // A successful response is expected to carry the new TimeClock; a null
                        // value here throws.
                        ClockActionCompleteState(response.valueOrNull()!!)
                    } else {
                        // Falls back to an empty message when the response carries no error.
                        ErrorMessageResult(response.errorOrNull()?.joinedMessage ?: "")
                    }
                }
            }
            TimeClockCodes.codeTwo -> {
                val checkResult = checkForConditions(context, employee, locationChecker, clockPermissions)
                // This branch stops only on results that count as errors, while the clock-in
                // branch stops on anything that is not a success.
                if (checkResult.isError) return checkResult
                // Because the checks run first, a location or position failure is reported ahead
                // of the missing-shift message.
                if (runningClocks == null) {
                    return ErrorMessageResult(context.getString(R.string.dashboard_no_running_shift))
                }
                // The running clock is passed to the permission resolver, which decides whether
                // clocking out of it is blocked.
                return if (clockPermissions.isClockingBlocked(runningClocks)) {
                    ClockOutNotAllowedState()
                } else {
                    val response = ktTimeClockManager.clockInOrOut(
                        context,
                        employee,
                        ClockAction.TO_CLOCK_OUT,
                        clockActionData
                    )
                    if (response.isSuccess()) {
                        ClockActionCompleteState(response.valueOrNull()!!)
                    } else {
                        ErrorMessageResult(response.errorOrNull()?.joinedMessage ?: "")
                    }
                }
            }
            TimeClockCodes.codeFive -> {
                // No location, position or remote check runs for this code, and success returns a
                // ClockActionCompleteState without a TimeClock.
                val result = ktTimeClockManager.preClockIn(context, employee.id, false)
                return if (result.isSuccess()) {
                    ClockActionCompleteState()
                } else {
                    ErrorMessageResult(result.errorOrNull()?.joinedMessage ?: "")
                }
            }
            TimeClockCodes.codeThree, TimeClockCodes.codeFour -> {
                val checkLocationResult =
                    checkLocation(context, locationChecker)
                if (!checkLocationResult.isSuccess) return checkLocationResult
                // codeThree sends the "breakin" event and codeFour sends "breakout"; either way
                // the result carries no TimeClock.
                val response = if (action == TimeClockCodes.codeThree) {
                    ktTimeClockManager.createEvent2(
                        context,
                        employee,
                        "breakin",
                        null
                    )
                } else {
                    ktTimeClockManager.createEvent2(
                        context,
                        employee,
                        "breakout",
                        null
                    )
                }
                return if (response.isSuccess()) {
                    ClockActionCompleteState()
                } else {
                    ErrorMessageResult(response.errorOrNull()?.joinedMessage ?: "")
                }
            }
            else -> return ResultState()
        }
    }

    /**
     * Runs the gates in order: location, then assigned positions when isPositionRequired, then the
     * remote requirement, returning the first failure.
     */
    private suspend fun checkForConditions(
        context: Context,
        user: Employee,
        locationChecker: CheckLocationRestrictionUseCase,
        clockPermissions: ClockPermissions
    ): ResultState {
        val firstPass = checkLocation(context, locationChecker)
        if (!firstPass.isSuccess) return firstPass

        return if (clockPermissions.isPositionRequired) {
            // Starts empty; if the query throws SQLException the caller gets the SQL message.
            var availablePositions: List<Position> = ArrayList()
            // The IO block returns null on success and an error result on SQLException, so the
            // result list and any error both leave the lambda.
            val queryError: ResultState? = withContext(Dispatchers.IO) {
                try {
                    availablePositions = persistence.getEmployeePositionRepository()
                        .getEmployeeAssignedPositions(user.id, persistence.getPositionRepository())
                    null
                } catch (ex: SQLException) {
                    // The error result is built back on the main dispatcher before it is returned
                    // out of the IO block.
                    withContext(Dispatchers.Main) {
                        ErrorMessageResult(ex.getMessageOrEmpty())
                    }
                }
            }

            if (queryError != null) return queryError

            // For example, two assigned positions move on to the remote check, while an empty list
            // yields the unassigned-position message.
            if (availablePositions.isNotEmpty()) {
                checkForRemoteRequirement(context, clockPermissions)
            } else {
                withContext(Dispatchers.Main) {
                    ErrorMessageResult(context.getString(R.string.timeclock_error_position_unassigned))
                }
            }
        } else {
            checkForRemoteRequirement(context, clockPermissions)
        }
    }

    /**
     * Only applies when isRemoteRequired; otherwise it succeeds at once without touching the
     * database.
     */
    private suspend fun checkForRemoteRequirement(context: Context, clockPermissions: ClockPermissions) : ResultState {
        if (clockPermissions.isRemoteRequired) {
            return withContext(Dispatchers.IO) {
                try {
                    // An empty list means no usable remote location exists, which is reported as
                    // an error rather than a success.
                    val locationList = persistence.locationRepository.findType2WithAddressOrName()

                    withContext(Dispatchers.Main) {
                        if (locationList.isEmpty())
                            ErrorMessageResult(context.getString(R.string.timeclock_error_remote_location))
                        else
                            SuccessResult(Unit)
                    }
                } catch (ex: SQLException) {
                    // Unlike the position query, this failure is logged before its message is
                    // returned.
                    Logger.logException(ex)
                    withContext(Dispatchers.Main) {
                        ErrorMessageResult(ex.getMessageOrEmpty())
                    }
                }
            }
        } else {
            return SuccessResult(Unit)
        }
    }

    private suspend fun checkLocation(
        context: Context,
        locationChecker: CheckLocationRestrictionUseCase
    ): ResultState {
        val locationResponse = locationChecker.check(context)
        if (locationResponse.isError) return locationResponse

        // A non-error response is assumed to hold LocationCheckResultData; any other value throws
        // here.
        val result = locationResponse.valueOrNull<CheckLocationRestrictionUseCase.LocationCheckResultData>()!!
        return if (!result.allowed) {
            // Carries the address reported by the checker so the caller can show which address was
            // refused.
            LocationErrorResultState(result.ipAddress)
        } else {
            SuccessResult(Unit)
        }
    }

    /**
     * timeClock is set only by the clock-in and clock-out branches; pre-clock-in and break events
     * leave it null.
     */
    data class ClockActionCompleteState(val timeClock: TimeClock? = null) : ResultState()

    data class LocationErrorResultState(val ipAddress: String) : ResultState()

    class ClockInNotAllowedState : ResultState()

    class ClockOutNotAllowedState : ResultState()
}
