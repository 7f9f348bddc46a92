/*
 * Gates training on the business training setting and the current user's permission level, which
 * is re-read from permissionHandler on each access.
 */
package com.zensato.app.core.permissions.resolvers

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.permissions.PermissionBase
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isNotGroupRestricted

class TrainingPermissions (
    private val response: AdminBusinessResponse,
    permissionHandler: PermissionsManager
): BasePermissionResolver(permissionHandler) {

    private val permissionSet: PermissionBase
        get() = permissionHandler.permissionResult

    /**
     * Both conditions must hold: training enabled for the business and a level that is not group
     * restricted.
     */
    fun canAccessTraining() : Boolean {
        return isTrainingEnabled && permissionSet.isNotGroupRestricted()
    }

    val isTrainingEnabled: Boolean
        get() = response.getTrainingEnabled()
}
