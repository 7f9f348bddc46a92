package com.zensato.apps.humandroid.use_cases.dashboard

import com.zensato.app.core.permissions.PermissionsManager

/**
 * Provides the clock mode from the current user's permissions.
 */
class DashboardPermissionChecker(permissionHandler: PermissionsManager) {
    /**
     * The resolver is read once, when the checker is built. Every call then queries that same
     * resolver.
     */
    private val permissionResolver = permissionHandler.timesheetResolver

    fun getPermissionLevel() = permissionResolver.clockMode()
}
