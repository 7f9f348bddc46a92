/*
 * Derives availability permissions from two sources: switches on the business response and the
 * user's permission level held by the PermissionsManager. getAvailabilityPermission packs an edit
 * value and an approval value into one PermissionInfo. The other checks reuse the same private
 * helpers, so the edit and approval rules stay in one place. The class keeps no state of its own,
 * and each check reads the response and the manager's permissionResult when it is called.
 */
package com.zensato.app.core.permissions.resolvers

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.model.Availability
import com.zensato.app.core.permissions.PermissionInfo
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isLimitedPermission
import com.zensato.app.core.permissions.isPrimaryPermission
import com.zensato.app.core.permissions.isPrimaryOrLimited

class AvailabilityPermissionResolver(val response: AdminBusinessResponse, permissionHandler: PermissionsManager)
    : BasePermissionResolver(permissionHandler) {

    fun getAvailabilityPermission(): PermissionInfo {
        val permission = PermissionInfo(generateAvailabilityPermissionValue())
        permission.setApprovalPermission(generatePermissionApprovalValue())
        return permission
    }

    fun canEditAvailability(): Boolean = isAvailabilityEditable()

    /**
     * True when the approval level above is 1, that is the user may approve availability requests.
     */
    fun canManageAvailability(): Boolean = generatePermissionApprovalValue() == 1

    /**
     * Both time checks compare against the wall clock at call time. An availability whose end
     * equals now is therefore no longer editable.
     */
    fun isEditableBeforeEnd(availability: Availability): Boolean = isAvailabilityEditable() && availability.endTimeInMillis > System.currentTimeMillis()

    fun isEditableBeforeStart(availability: Availability): Boolean = isAvailabilityEditable() && availability.startTimeInMillis > System.currentTimeMillis()

    /**
     * All three must hold: both response flags and a primary or limited level.
     */
    fun canUseNewAvailability(): Boolean =
            isNewAvailabilityBetaEnabled && isNewAvailabilityEnabled && permissionHandler.permissionResult.isPrimaryOrLimited()

    private fun generateAvailabilityPermissionValue(): Int =
            if (isAvailabilityEditable()) 1 else 2

    /**
     * Primary users get 1 if approval is enabled, else 2. Limited users with position ids get 1
     * only when the scheduler flag is also on, else 2. Everyone else gets 3. For example, a
     * limited user with positions, approval on and the scheduler flag off gets 2.
     */
    private fun generatePermissionApprovalValue(): Int =
            if (permissionHandler.permissionResult.isPrimaryPermission())
                if (isApprovalEnabled) 1 else 2
            else if (permissionHandler.permissionResult.isLimitedPermission() && permissionHandler.hasPositionIds())
                if (isApprovalEnabled && isSchedulerCanApproveAvailability()) 1 else 2
            else
                3

    /**
     * Primary users can edit regardless of the block flag; others can edit only when employee
     * edits are not blocked.
     */
    fun isAvailabilityEditable(): Boolean = getPermissionLevel().isPrimaryPermission() || !isEmployeeEditBlocked()

    val isApprovalEnabled: Boolean get() = response.approveAvailability
    fun getPermissionLevel() = permissionHandler.permissionResult
    fun isEmployeeEditBlocked(): Boolean = response.employeeAvailabilityEditBlocked
    val isNewAvailabilityBetaEnabled: Boolean get() = response.isNewAvailabilityBetaEnabled
    val isNewAvailabilityEnabled: Boolean get() = response.isNewAvailabilityEnabled
    fun isSchedulerCanApproveAvailability(): Boolean = response.schedulerCanApproveAvailability
    val isAvailabilityEnabled: Boolean get() = response.isAvailabilityEnabled
    fun isPreferredAvailability(): Boolean = response.preferredAvailability
}
