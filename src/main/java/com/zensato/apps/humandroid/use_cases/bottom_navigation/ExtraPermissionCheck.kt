package com.zensato.apps.humandroid.use_cases.bottom_navigation

import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isGroupOrOwner

/**
 * Granted when the user is not a group or owner user and can edit or view employees.
 */
class ExtraPermissionCheck(private val permissionHandler: PermissionsManager) {
    /**
     * Group and owner users are excluded even with employee rights; otherwise either edit or view
     * is enough.
     */
    fun isExtraPermissionGranted(): Boolean =
        !permissionHandler.permissionResult.isGroupOrOwner() &&
                (permissionHandler.employeeResolver.isInboxEnabled() || permissionHandler.employeeResolver.canViewMessageWall())
}
