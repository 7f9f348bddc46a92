/*
 * Decides whether availability is visible to the user. The user must not be group restricted, and
 * the resolved availability state must be nonzero.
 */
package com.zensato.apps.humandroid.use_cases.bottom_navigation

import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isNotGroupRestricted
import com.zensato.apps.humandroid.use_cases.availability.AvailabilityStateResolver
import com.zensato.apps.humandroid.use_cases.availability.isAllowed

/**
 * Verifies if user is allowed to see availability.
 */
class AvailabilityVisibleCheck(private val permissionHandler: PermissionsManager) {

    /**
     * Because of short-circuiting, resolveState runs only after the group check passes. A state of
     * 1 or 2 counts as allowed; 0 does not.
     */
    fun isAvailabilityVisible(): Boolean =
        permissionHandler.permissionResult.isNotGroupRestricted() &&
                AvailabilityStateResolver().resolveState(permissionHandler).isAllowed()
}
