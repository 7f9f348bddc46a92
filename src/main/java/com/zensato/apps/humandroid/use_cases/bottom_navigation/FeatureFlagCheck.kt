/*
 * Reports the business resolver's training flag, with no group or role check.
 */
package com.zensato.apps.humandroid.use_cases.bottom_navigation

import com.zensato.app.core.permissions.PermissionsManager

class FeatureFlagCheck(private val permissionHandler: PermissionsManager) {
    fun isFeatureFlagEnabled(): Boolean =
        permissionHandler.businessResolver.isTrainingEnabled
}
