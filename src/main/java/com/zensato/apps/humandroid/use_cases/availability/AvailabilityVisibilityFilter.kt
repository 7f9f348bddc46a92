/*
 * Decides whether an availability entry is hidden: preferred entries always show, while others
 * hide when approval is enabled or the entry was rejected.
 */
package com.zensato.apps.humandroid.use_cases.availability

import com.zensato.app.core.model.Availability
import com.zensato.app.core.permissions.PermissionsManager

class AvailabilityVisibilityFilter(
    private val permissionHandler: PermissionsManager
) {

    fun isHidden(availability: Availability): Boolean {
        return !availability.isPreferred && (permissionHandler.shiftResolver.isApprovalEnabled || availability.isRejected)
    }
}
