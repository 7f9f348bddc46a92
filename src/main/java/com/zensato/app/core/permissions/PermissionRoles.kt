package com.zensato.app.core.permissions

/**
 * Checks on the role PermissionsManager.getPermissionsRole returns.
 */
object PermissionRoles {
    /** The restricted type (group 6) may look at schedules but not act on them. */
    @JvmStatic
    fun isViewOnly(role: PermissionBase): Boolean = role.isRestrictedPermission()
}
