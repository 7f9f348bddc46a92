/*
 * Enables the secondary feature only when the permission result is not group restricted; nothing
 * else is consulted.
 */
package com.zensato.apps.humandroid.use_cases.bottom_navigation

import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isNotGroupRestricted

class SecondaryFeatureCheck(private val permissionHandler: PermissionsManager) {
    fun isSecondaryFeatureEnabled(): Boolean =
        permissionHandler.permissionResult.isNotGroupRestricted()
}
