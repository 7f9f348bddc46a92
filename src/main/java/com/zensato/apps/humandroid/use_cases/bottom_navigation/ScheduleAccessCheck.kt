/*
 * Allows the schedule only when the default resolver reports accruals as visible, with no group
 * check.
 */
package com.zensato.apps.humandroid.use_cases.bottom_navigation

import com.zensato.app.core.permissions.PermissionsManager

class ScheduleAccessCheck(private val permissionHandler: PermissionsManager) {

    fun isScheduleAllowed(): Boolean =
        permissionHandler.defaultResolver.isAccrualsVisible()

}
