/*
 * Answers time-clock questions by combining the business settings in response with the current
 * user's permission level, which is re-read from permissionHandler on each access. Most members
 * pass a single response flag straight through. The combined checks weigh those flags against
 * primary, limited or position-based access. clockMode and clockPermission pick a clock type in a
 * fixed order: business time clock first, then TCP login, then (for clockMode only) the app clock.
 * isClockingAllowed is suspend because, for non-primary users, it runs a position calculation
 * against persistence.
 */
package com.zensato.app.core.permissions.resolvers

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.TimeClock
import com.zensato.app.core.permissions.ClockModuleTypeResult
import com.zensato.app.core.permissions.ClockType
import com.zensato.app.core.permissions.PermissionBase
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.calculations.CanManageAllowedPositionsCalculation
import com.zensato.app.core.permissions.isPrimaryOrLimited
import com.zensato.app.core.permissions.isPrimaryPermission
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.prefs.TcpPrefHelper

class ClockPermissions(
    private val response: AdminBusinessResponse,
    private val employee: Employee,
    private val persistence: DatabaseManager,
    permissionHandler: PermissionsManager
) : BasePermissionResolver(permissionHandler) {

    private val permissionSet: PermissionBase
        get() = permissionHandler.permissionResult

    val isTimeClockEnabled: Boolean
        get() = response.getTimeClockEnabled()

    /**
     * The restriction flag only binds users below primary or limited level; e.g. a restricted
     * business with a primary user gives false.
     */
    fun isClockRestricted(): Boolean = isClockInOutRestricted && !permissionSet.isPrimaryOrLimited()

    val isClockInOutRestricted: Boolean
        get() = response.getRestrictEmployeeClockInOut()

    fun isTimesheetNotesShown(): Boolean = response.getShowTimesheetNotes()

    /**
     * Leave approval needs leave enabled for the business and a primary or limited level.
     */
    fun canApproveLeave(): Boolean = response.leaveEnabled && permissionSet.isPrimaryOrLimited()

    val isPositionRequired: Boolean
        get() = response.getRequirePosition()

    val isOnNow: Boolean
        get() = response.getOnNow()

    val isTimeClockGpsRequired: Boolean
        get() = response.getRequireTimeClockGPS()

    fun requiresVerification(): Boolean = isTimeClockGpsRequired || isCameraEnabled

    val isCameraEnabled: Boolean
        get() = response.getCameraEnabled()

    val isRemoteRequired: Boolean
        get() = response.getRequireRemote()

    val isNotesRequired: Boolean
        get() = response.getRequireNotes()

    /**
     * Primary users may always clock. Other users may clock only when a
     * CanManageAllowedPositionsCalculation, built fresh on each call over persistence, allows the
     * given employee's positions.
     */
    suspend fun isClockingAllowed(employeeId: Long): Boolean {
        if (permissionSet.isPrimaryPermission() == false) {
            return CanManageAllowedPositionsCalculation(
                persistence,
                permissionHandler
            ).canManageEmployeePositions(employeeId)
        }
        return true
    }

    /**
     * Event type 6 sets the position flag, 4 the remote flag and 3 the note flag; other types are
     * ignored. A required GPS or an enabled camera blocks whatever the events are. E.g. with notes
     * required, a type 3 event present and nothing else set, the result is false.
     */
    fun isClockingBlocked(timeClock: TimeClock): Boolean {
        var containsPositionEvent = false
        var containsNoteEvent = false
        var containsRemoteEvent = false

        for (event in timeClock.events) {
            if (event.type == 6L) containsPositionEvent = true
            if (event.type == 4L) containsRemoteEvent = true
            if (event.type == 3L) containsNoteEvent = true
        }

        return (isNotesRequired && !containsNoteEvent)
                || (isPositionRequired && !containsPositionEvent)
                || (isRemoteRequired && !containsRemoteEvent)
                || isTimeClockGpsRequired
                || this.isCameraEnabled
    }

    fun isLockedToLocation(): Boolean = response.getLockClockingToLocation()


    fun requiresOnMyWay(): Boolean {
        return isOnMyWayPreferred || isOnMyWayMandatory
    }

    val isOnMyWayPreferred: Boolean
        get() = response.getOnMyWayPreference()

    val isOnMyWayMandatory: Boolean
        get() = response.getOnMyWayMandatory()

    /**
     * Any one of these grants access: a primary level, the position being among the handler's
     * position ids, or the employee id matching the current employee.
     */
    fun canAccessEmployeeClock(positionId: Long, employeeId: Long): Boolean {
        return permissionSet.isPrimaryPermission()
                || permissionHandler.getPositionIds().contains(positionId)
                || this.employee.id == employeeId
    }

    /**
     * Business-wide on-now lets every level use the time clock; without it, only primary or
     * limited users can.
     */
    fun canUseHumanityClock(): Boolean = isTimeClockEnabled && (isOnNow || permissionSet.isPrimaryOrLimited())

    fun isBreakButtonEnabled(): Boolean = response.getBreakButtonEnabled()

    fun canEmployeeAddTimeClock(): Boolean = response.getEmployeeAddTimeClock()

    /**
     * Unlike clockMode, this ignores the clock restriction, the TCP configuration's clockEnabled
     * setting and the app clock.
     */
    fun clockPermission(): ClockModuleTypeResult {
        val type: ClockType
        if (isTimeClockEnabled) {
            type =  ClockType.HUMANITY_CLOCK
        } else if (hasTcpLogin()) {
            type =  ClockType.TCP_CLOCK
        } else {
            type =  ClockType.NONE
        }

        return ClockModuleTypeResult(type)
    }

    // 0 - no clock, 1 - Humanity clock (when not restricted), 2 - TCP clock, 3 - app clock
    fun clockMode(): Int {
        val timecoEnabled: Boolean = isTimeClockEnabled

        // An enabled but restricted time clock yields 0 here, without falling through to the TCP
        // or app clock.
        return if (timecoEnabled) {
            if (!isClockRestricted()) 1 else 0
        } else if (hasTcpLogin() && TcpPrefHelper.getConfiguration().clockEnabled) {
            2
        } else if (isAppClockSupported()) {
            3
        } else {
            0
        }
    }

    /**
     * Reads the stored TCP login data again on every call, so the result follows the current
     * login.
     */
    fun hasTcpLogin(): Boolean {
        val currentLoginData = TcpPrefHelper.getCurrentLoginData()
        return currentLoginData.userExists()
    }

    fun isAppClockSupported(): Boolean = AppPrefs.isTimecoEnabled()

    companion object
}
