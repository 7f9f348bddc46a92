/*
 * Enables a feature only for users who are not group restricted and who also have a
 * primary-or-limited or specific group permission, or whose role lets employees view staff.
 */
package com.zensato.apps.humandroid.use_cases.bottom_navigation

import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isNotGroupRestricted
import com.zensato.app.core.permissions.isPrimaryOrLimited
import com.zensato.app.core.permissions.isSpecificGroupPermission

/**
 * Requires the base permission together with one of the group permissions or an enabled role.
 */
class ComplexFeatureCheck(private val permissionHandler: PermissionsManager) {
    /**
     * This is read once when the object is built, while the group check reads permissionResult
     * again on each call.
     */
    private val featureCheck = permissionHandler.permissionResult
    fun isComplexFeatureEnabled(): Boolean {
        return permissionHandler.permissionResult.isNotGroupRestricted() &&
                (featureCheck.isPrimaryOrLimited() || featureCheck.isSpecificGroupPermission() ||
                        permissionHandler.roleResolver.canEmployeesViewStaff())
    }
}
