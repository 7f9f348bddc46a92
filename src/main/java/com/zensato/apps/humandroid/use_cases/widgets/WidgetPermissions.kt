package com.zensato.apps.humandroid.use_cases.widgets

import com.zensato.app.core.permissions.PermissionsManager

class WidgetPermissions(val permissionHandler: PermissionsManager) {

    /**
     * Checks if the user has permission to view the widget
     * @return true if the user has permission
     */
    fun hasWidgetAccess(): Boolean {
        // Either permission is enough. Both are read even when leave access alone would decide.
        val canViewLeave = permissionHandler.leaveResolver.canViewLeaves()
        val canViewTimesheets = permissionHandler.timesheetResolver.isTimeClockEnabled

        return canViewLeave || canViewTimesheets
    }

}
