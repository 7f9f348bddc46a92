/*
 * Grants shift editing from the PermissionsManager's current permission result: true only when
 * that result is neither primary nor group-or-owner, and a specific-group result also needs
 * isShowManageShifts() from the availability resolver.
 */
package com.zensato.apps.humandroid.use_cases.shifts

import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isGroupOrOwner
import com.zensato.app.core.permissions.isPrimaryPermission
import com.zensato.app.core.permissions.isSpecificGroupPermission

class ShiftEditPermissions {

    fun canEditShifts(permissionHandler: PermissionsManager): Boolean {
        val permission = permissionHandler.permissionResult

        return !permission.isPrimaryPermission() &&
                !permission.isGroupOrOwner() &&
                (!permission.isSpecificGroupPermission() || permissionHandler.availabilityResolver.isShowManageShifts())
    }
}
