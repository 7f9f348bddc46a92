/*
 * Enables the basic feature exactly when the permission result is not group restricted, with no
 * other condition.
 */
package com.zensato.apps.humandroid.use_cases.bottom_navigation

import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isNotGroupRestricted

class BasicFeatureCheck(private val permissionHandler: PermissionsManager) {
    fun isBasicFeatureEnabled(): Boolean =
        permissionHandler.permissionResult.isNotGroupRestricted()
}
