/*
 * Enables the primary feature whenever the permission result is not group restricted, the same
 * condition the basic check uses.
 */
package com.zensato.apps.humandroid.use_cases.bottom_navigation

import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isNotGroupRestricted

class PrimaryFeatureCheck(private val permissionHandler: PermissionsManager) {

    fun isPrimaryFeatureEnabled(): Boolean =
        permissionHandler.permissionResult.isNotGroupRestricted()

}
