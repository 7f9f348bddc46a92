package com.zensato.apps.humandroid.use_cases.shifts

import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isPrimaryOrLimited

/**
 * Use case class responsible for providing the permission state related to managing shifts.
 *
 * This class retrieves and constructs an instance of [ManagePermissionState] from the
 * permission handler, providing information on whether the user can manage shifts or has
 * position-based permissions for shift management.
 *
 * @param permissionHandler The [PermissionsManager] that determines the permissions the user has.
 */
class ShiftPermissionStateProvider(private val permissionHandler: PermissionsManager) {

    /**
     * Both flags are read from permissionHandler on each call, so build a new state after
     * permissions change. A state that is kept does not update itself.
     */
    fun buildPermissionState(): ManagePermissionState {
        return ManagePermissionState(
            canManage = permissionHandler.permissionResult.isPrimaryOrLimited(),
            hasPositionsForManage = permissionHandler.hasPositionIds()
        )
    }
}
