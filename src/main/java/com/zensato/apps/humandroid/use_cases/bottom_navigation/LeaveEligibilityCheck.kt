/*
 * Decides leave eligibility from the leave module type. Humanity leave needs no group restriction
 * and leave to be enabled; the other providers skip both checks.
 */
package com.zensato.apps.humandroid.use_cases.bottom_navigation

import com.zensato.app.core.permissions.LeaveModuleType
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isNotGroupRestricted

/**
 * Verifies if user is eligible to access the leave feature.
 */
class LeaveEligibilityCheck(private val permissionHandler: PermissionsManager) {

    fun isLeaveEligible(): Boolean {
        val leaveType = permissionHandler.leaveResolver.getLeaveType().moduleType

        return when (leaveType) {
            LeaveModuleType.HUMANITY_LEAVE ->
                permissionHandler.permissionResult.isNotGroupRestricted() &&
                        permissionHandler.leaveResolver.isLeaveEnabled()

            // TCP and TimeCo leave are always eligible. NONE and any other type give false.
            LeaveModuleType.TCP_LEAVE, LeaveModuleType.TIMECO_LEAVE -> true
            else -> false
        }
    }
}
