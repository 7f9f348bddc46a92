/*
 * Resolves leave permissions from the business response, the current employee, the
 * PermissionsManager's level and, for per-employee management, position data read through
 * DatabaseManager. Primary or limited users count as leave managers, and group users mostly act
 * only on their own leave. checkLeaveManage and getOwnLeaveLevel return PermissionResult levels 1,
 * 2 or 3. getLeaveType picks one leave module by a fixed priority order.
 */
package com.zensato.app.core.permissions.resolvers

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Leave
import com.zensato.app.core.permissions.LeaveModuleTypeResult
import com.zensato.app.core.permissions.LeaveModuleType
import com.zensato.app.core.permissions.PermissionBase
import com.zensato.app.core.permissions.PermissionResult
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.calculations.CanManageAllowedPositionsCalculation
import com.zensato.app.core.permissions.isGroupPermission
import com.zensato.app.core.permissions.isPrimaryPermission
import com.zensato.app.core.permissions.isPrimaryOrLimited
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.prefs.prefs_data.tcp.TCPConfiguration

class LeavePermissionsResolver(val response: AdminBusinessResponse,
                              val current: Employee,
                              val persistence: DatabaseManager,
                              permissionHandler: PermissionsManager) : BasePermissionResolver(permissionHandler) {

    private fun getPermissionLevel(): PermissionBase = permissionHandler.permissionResult

    private fun isEmployeeCanSeeVacations(): Boolean = response.employeeCanSeeVacations

    /**
     * For managers, a suspend calculation checks the employee's positions. A group user may manage
     * only when employeeId is their own id, and every other level gets false.
     */
    suspend fun canManageLeave(employeeId: Long): Boolean {
        if (getPermissionLevel().isPrimaryOrLimited()) {
            return CanManageAllowedPositionsCalculation(persistence, permissionHandler).canManageEmployeePositions(employeeId)
        } else if (getPermissionLevel().isGroupPermission() && current.id == employeeId) {
            return true
        }

        return false
    }

    fun canAccessLeaves() = isLeaveEnabled() && getPermissionLevel().isPrimaryOrLimited()

    fun canViewLeaves(): Boolean = isLeaveEnabled() && (getPermissionLevel().isPrimaryPermission() || isEmployeeCanSeeVacations())

    fun canMakeLeave(): Boolean {
        if (isLeaveManager()) {
            return true
        } else if (getPermissionLevel().isGroupPermission()) {
            return response.employeeCanMakeLeave
        }

        return false
    }

    fun isLeaveManager() = getPermissionLevel().isPrimaryOrLimited()

    /**
     * Returns false only when the leave belongs to the viewer, permissionView is false, and the
     * leave is not canceled, rejected or unapproved, and is not approved with cancelling disabled.
     * For example, the viewer's own approved leave with cancelling enabled and no permissionView
     * gives false.
     */
    fun canViewLeave(leave: Leave, permissionView: Boolean): Boolean {
        return current.id != leave.leaveEmployeeId || permissionView || (leave.isApproved && !canCancelLeave()) || leave.isCanceled || leave.isRejected || leave.isUnapproved
    }

    fun canSeeVacations() = isLeaveManager() || isEmployeeCanSeeVacations()

    fun canCancelLeave(): Boolean  = response.employeeCanCancel

    /**
     * A manager gets 1, except for 2 when it is a group user's own leave or a past leave that
     * schedulers may not approve. Non-managers fall back to getOwnLeaveLevel.
     */
    suspend fun checkLeaveManage(id: Long, leave: Leave): PermissionResult {
        if (canManageLeave(id)) {
            if ((getPermissionLevel().isGroupPermission() && current.id == id)
                    || leave.isInPast && !canSchedulerApprovePastLeave()) {
                return PermissionResult(2)
            }

            return PermissionResult(1)
        }

        return getOwnLeaveLevel(leave)
    }

    fun getOwnLeaveLevel(leave: Leave): PermissionResult {
        // The owner of the leave gets 2 and anyone else gets 3.
        val result: Int = if (current.id == leave.leaveEmployeeId)
            2
        else
            3

        return PermissionResult(result)
    }

    fun isLeaveEnabled(): Boolean = response.leaveEnabled

    /** Clocking is locked to the business's locations (checked by IP address). */
    fun hasIpRestriction(): Boolean = response.lockClockingToLocation

    fun canSchedulerApprovePastLeave(): Boolean = response.schedulerCanApprovePastLeave

    /**
     * The order matters: when several modules are on, the first enabled one of HUMANITY_LEAVE,
     * TCP_LEAVE and TIMECO_LEAVE wins, and none enabled gives NONE.
     */
    fun getLeaveType(): LeaveModuleTypeResult {
        return when {
            isLeaveEnabled() -> LeaveModuleTypeResult(LeaveModuleType.HUMANITY_LEAVE)
            isTcpLeaveEnabled() -> LeaveModuleTypeResult(LeaveModuleType.TCP_LEAVE)
            isTimecoLeaveEnabled() -> LeaveModuleTypeResult(LeaveModuleType.TIMECO_LEAVE)
            else -> LeaveModuleTypeResult(LeaveModuleType.NONE)
        }
    }

    fun isTcpLeaveEnabled(): Boolean {
        // Reads the same stored configuration key as the accruals resolver; if no configuration is
        // stored, the result is false.
        val tcpConfiguration: TCPConfiguration? = TcpPrefHelper.getObject("prefs:configuration", TCPConfiguration::class.java)
        return tcpConfiguration?.requestsEnabled ?: false
    }

    fun isTimecoLeaveEnabled(): Boolean = AppPrefs.isTimecoEnabled()

}
