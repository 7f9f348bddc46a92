/*
 * Answers shift permission checks by combining business response switches, the current employee's
 * id, group and positions, and the permission level and position ids held by the
 * PermissionsManager. Most methods read a single flag and the rest combine them. The four
 * calculate methods hand off to suspend position calculations that read DatabaseManager and return
 * AllowedPositions. Visibility is layered: canViewShift covers primary and position-based access,
 * and canShowShift and canShowShiftToEmployee add schedule-wide and coworker rules on top.
 */
package com.zensato.app.core.permissions.resolvers

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.isVisibleToEmployee
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.AllowedPositions
import com.zensato.app.core.permissions.ManagerPermission
import com.zensato.app.core.permissions.PermissionBase
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.calculations.AllPositionsCalculation
import com.zensato.app.core.permissions.calculations.EmployeePositionsCalculation
import com.zensato.app.core.permissions.calculations.ManagerPositionsCalculation
import com.zensato.app.core.permissions.calculations.SupervisorPositionsCalculation
import com.zensato.app.core.permissions.isLimitedPermission
import com.zensato.app.core.permissions.isNotGroupRestricted
import com.zensato.app.core.permissions.isLimitedOrGroup
import com.zensato.app.core.permissions.isPrimaryPermission
import com.zensato.app.core.permissions.isPrimaryOrLimited
import com.zensato.app.core.permissions.isRestrictedPermission
import com.zensato.app.core.permissions.isSpecificGroupPermission
import java.util.HashSet
import java.util.concurrent.TimeUnit

class ShiftPermissionResolver(val persistence: DatabaseManager,
                              val current: Employee,
                              val response: AdminBusinessResponse,
                              permissionHandler: PermissionsManager)
    : BasePermissionResolver(permissionHandler) {

    /**
     * Read once when the resolver is built, so later changes to the response are not seen here,
     * while the other flags are re-read on each call.
     */
    private val newTasksEnabled: Boolean? = response.areNewTasksEnabled()

    private fun getPermissionLevel(): PermissionBase = permissionHandler.permissionResult

    fun isOnCallEnabled(): Boolean = response.onCallEnabled

    fun canSeeVacations(): Boolean = response.employeeCanSeeVacations

    fun canUseShiftSwaps(): Boolean = getPermissionLevel().isNotGroupRestricted()

    /** Open shifts are offered to the same users who may swap shifts. */
    fun canTakeOpenShifts(): Boolean = getPermissionLevel().isNotGroupRestricted()

    fun isShiftAcknowledgeEnabled(): Boolean = response.shiftAcknowledgeEnabled

    fun isBreakRulesEnabled(): Boolean = response.isBreakRulesEnabled

    fun isAutoApprovePartialRequest(): Boolean = response.autoApprovePartialRequest

    /** An auto-approved partial pickup takes the shift at once, so the employee confirms it first. */
    fun requiresConfirmation(): Boolean = isAutoApprovePartialRequest()

    fun isRequestPartialShift(): Boolean = response.requestPartialShift

    fun canRequestPartialShifts(): Boolean = isRequestPartialShift()

    fun isOpenShiftAutoApproved(): Boolean = response.openShiftAutoApproved

    /**
     * Compares the employee's groupId with the response's notesRequiredPermission, and a groupId
     * equal to that value still counts.
     */
    fun isInGroup(): Boolean = current.groupId <= getNotesRequiredPermission()

    fun getNotesRequiredPermission(): Int = response.notesRequiredPermission

    /**
     * The response value is treated as minutes, so 30 becomes 1800 seconds.
     */
    fun getShiftRequestMinimalSeconds(): Long = TimeUnit.MINUTES.toSeconds(response.shiftRequestMinimalDuration)

    fun canChangeShifts(): Boolean = isEmployeeTradeAllowed() || isEmployeeReleaseAllowed() || isEmployeeDropAllowed()

    fun isEmployeeTradeAllowed() = response.employeeCanTrade

    fun isEmployeeReleaseAllowed(): Boolean = response.employeeCanRelease

    fun isEmployeeDropAllowed() = response.employeeCanDrop

    fun isVisibleShiftsSamePosition(): Boolean = response.visibleShiftsSamePosition

    fun isShift24hRestricted(): Boolean = response.shift24hRestriction

    fun isShiftPublishEnabled(): Boolean = response.shiftPublishEnabled

    /**
     * Any one of four routes grants access: having position ids, primary level, the view-all
     * switch, or same-position visibility for an employee who has positions assigned.
     */
    fun canViewEmployeeSchedule(): Boolean = permissionHandler.hasPositionIds()
            || getPermissionLevel().isPrimaryPermission()
            || canViewAllSchedules()
            || isVisibleShiftsSamePosition() && current.hasPositionsAssigned()

    fun canViewAllSchedules(): Boolean = response.canViewAllSchedules

    fun canSeeShiftsOnSchedule() = canViewAllSchedules() || isVisibleShiftsSamePosition()

    fun isShowPendingLeavesOnSchedule(): Boolean = response.showPendingLeavesOnSchedule

    fun getNewTasksEnabled(): Boolean? = newTasksEnabled

    fun isCoverShiftsEnabled(): Boolean = response.coverShiftsEnabled()

    fun isShiftTasksEnabled(): Boolean = response.shiftTasksEnabled

    fun canSeeCoworkersOnShift(): Boolean = response.canSeeCoworkersOnShift()

    suspend fun calculateShiftPermission(): AllowedPositions {
        return AllPositionsCalculation(persistence, permissionHandler).calculate()
    }

    suspend fun calculateEmployeeShiftPermission(employeeId: Long): AllowedPositions {
        return EmployeePositionsCalculation(persistence, permissionHandler, employeeId).calculate()
    }

    suspend fun calculateOpenShiftPermission(): AllowedPositions {
        return ManagerPositionsCalculation(persistence, permissionHandler).calculate()
    }

    suspend fun calculateShiftTaskPermission(): AllowedPositions {
        return SupervisorPositionsCalculation(persistence, permissionHandler).calculate()
    }

    /**
     * isGroup here holds the primary check. A shift that shiftNeverPublished does not flag is
     * visible to everyone, while a flagged one is visible only to primary users or to holders of
     * its position. Managers get an empty position list, so a flagged shift stays hidden from them
     * unless they are also primary.
     */
    fun isShiftVisible(shift: Shift): Boolean {
        val isGroup = getPermissionLevel().isPrimaryPermission()

        val positionIds = if (isGroup || !isShiftPublishEnabled() || getPermissionLevel() is ManagerPermission)
            emptyList() else permissionHandler.getPositionIds()

        return !Shift.shiftNeverPublished(isShiftPublishEnabled(), shift) || isGroup || positionIds.contains(shift.position)
    }

    /**
     * Primary users see every shift, limited or group levels see only shifts at one of their
     * position ids, and all other levels see none.
     */
    fun canViewShift(shift: Shift): Boolean =
            if (getPermissionLevel().isPrimaryPermission())
                true
            else if (getPermissionLevel().isLimitedOrGroup())
                permissionHandler.getPositionIds().contains(shift.position)
            else
                false

    fun isShiftManager() = getPermissionLevel().isPrimaryOrLimited()

    /** Approving shift requests is for shift managers. */
    fun canManageRequests(): Boolean = isShiftManager()

    /** Acknowledgment requests are shown when the business has shift acknowledgment on. */
    fun canSeeRequests(): Boolean = isShiftAcknowledgeEnabled()

    fun canViewTasks(): Boolean = isShiftTasksEnabled()

    fun canEditShifts(): Boolean =
            getPermissionLevel().isPrimaryPermission() || getPermissionLevel().isLimitedPermission() || getPermissionLevel().isSpecificGroupPermission()

    /**
     * The shift must not be deleted or flagged by shiftNeverPublished. In the history list it must
     * also start now or later and be visible to the employee's positions. Outside the history list
     * it also needs trade, release or drop to be allowed. For example, a future, visible history
     * shift with all change flags off is still editable.
     */
    fun isShiftEditable(isHistoryList: Boolean, shift: Shift): Boolean {
        val now = System.currentTimeMillis()
        val employeePositions = current.employeePositions
        val isVisibleToEmployee = shift.isVisibleToEmployee(employeePositions)

        val isNotAllowedToEditThePast = !shift.isDeleted
                && (!isHistoryList || shift.startTStampMillis >= now && isVisibleToEmployee)
        val isNeverPublished = Shift.shiftNeverPublished(isShiftPublishEnabled(), shift)

        return isNotAllowedToEditThePast && !isNeverPublished && (canChangeShifts() || isHistoryList)
    }

    /**
     * Same as canEditShifts, but with restricted in place of limited.
     */
    fun canManageShifts(): Boolean =
            getPermissionLevel().isPrimaryPermission() || getPermissionLevel().isRestrictedPermission() || getPermissionLevel().isSpecificGroupPermission()

    fun isShowOvernightShifts(): Boolean = response.showOvernightShifts

    /**
     * Primary users may assign any shift; others need the shift's position among their position
     * ids.
     */
    fun canAssignShift(shift: Shift): Boolean =
            getPermissionLevel().isPrimaryPermission() || permissionHandler.getPositionIds().contains(shift.position)

    fun canShowShiftToEmployee(shift: Shift,
                               workingIds: HashSet<Long>,
                               forceShow: Boolean): Boolean {
        // The check passes if the shift is viewable, schedule-wide viewing is on, the current
        // employee's id is in workingIds, or forceShow is set, and the last two ignore the shift
        // itself.
        return canViewShift(shift)
                || canSeeShiftsOnSchedule()
                || workingIds.contains(current.id)
                || forceShow
    }

    fun canShowShift(shift: Shift,
                     isHistoryList: Boolean,
                     workingIds: HashSet<Long>,
                     onCallIds: HashSet<Long>): Boolean {
        // Shifts the user may view always show. Otherwise history lists need schedule-wide
        // viewing, and then the shift shows if coworkers may be seen or the current employee is in
        // neither workingIds nor onCallIds. For example, an on-call employee without coworker
        // visibility gets false.
        if (canViewShift(shift)) {
            return true
        }

        return if(isHistoryList && !canSeeShiftsOnSchedule()) {
            false
        } else {
            (canSeeCoworkersOnShift() || (!workingIds.contains(current.id) && !onCallIds.contains(current.id)))
        }
    }

    fun isShowManageShifts(): Boolean = getPermissionLevel().isNotGroupRestricted()

    fun canAdjustShifts(): Boolean = getPermissionLevel().isNotGroupRestricted()

    /**
     * Publishing needs the business switch plus either primary level or any position ids.
     */
    fun canPublishShifts(): Boolean =
            isShiftPublishEnabled() && (getPermissionLevel().isPrimaryPermission() || permissionHandler.hasPositionIds())
}
