/*
 * Answers comment and messaging checks from the business response's feature flags, the current
 * employee's id and the permission level from PermissionsManager.
 */
package com.zensato.app.core.permissions.resolvers

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionBase
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isNotGroupRestricted
import com.zensato.app.core.permissions.isPrimaryPermission

class CommentsPermissionResolver(val response: AdminBusinessResponse,
                                 val current: Employee,
                                 permissionHandler: PermissionsManager) : BasePermissionResolver(permissionHandler) {

    private fun getPermissionLevel(): PermissionBase = permissionHandler.permissionResult

    /**
     * Compares against the id of the Employee passed at construction.
     */
    fun isCurrentEmployee(id: Long): Boolean = id == current.id

    /**
     * Primary users may view anyone's comments; others may view only their own, matched by id.
     */
    fun canViewEmployeeComments(id: Long): Boolean = getPermissionLevel().isPrimaryPermission() || id == current.id

    /**
     * The wall needs both the business switch and a level that is not group restricted.
     */
    fun canViewMessageWall(): Boolean = isMessageWallEnabled() && getPermissionLevel().isNotGroupRestricted()

    fun isInboxEnabled(): Boolean =  response.inboxEnabled

    /**
     * The dashboard counts new conversation messages only for users whose inbox is enabled.
     */
    fun canViewMessages(): Boolean = isInboxEnabled()

    fun isMessageWallEnabled(): Boolean = response.messageWallEnabled

    fun isStaffLeaveCommentsEnabled(): Boolean = response.staffLeaveComments

}
