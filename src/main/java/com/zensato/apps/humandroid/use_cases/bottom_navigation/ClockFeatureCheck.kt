package com.zensato.apps.humandroid.use_cases.bottom_navigation

import com.zensato.app.core.permissions.ClockType
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isNotGroupRestricted

/**
 * Verifies if user is allowed to access the clock feature.
 */
class ClockFeatureCheck(private val permissionHandler: PermissionsManager) {

    fun isClockFeatureEnabled(): Boolean {
        val clockType = permissionHandler.timesheetResolver.clockPermission().moduleType

        return when (clockType) {
            ClockType.HUMANITY_CLOCK ->
                permissionHandler.permissionResult.isNotGroupRestricted() &&
                        permissionHandler.timesheetResolver.canUseHumanityClock()
            // The TCP clock depends only on emptyResolver.canViewHours() and skips the group
            // restriction; other clock types are never enabled.
            ClockType.TCP_CLOCK -> permissionHandler.emptyResolver.canViewHours()
            else -> false
        }
    }
}
