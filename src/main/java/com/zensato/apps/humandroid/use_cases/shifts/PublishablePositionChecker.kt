/*
 * Decides whether a shift is publishable: shift publishing must be enabled, the shift's position
 * must be in the given set, and the shift must need publishing.
 */
package com.zensato.apps.humandroid.use_cases.shifts

import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager

/**
 * use case for determining if shift is publishable
 */
class PublishablePositionChecker(
    private val permissionHandler: PermissionsManager,
    private val allowedPositionIds: HashSet<Long>
) {

    operator fun invoke(shift: Shift): Boolean {
        // The checks short-circuit left to right, so the set lookup and needsPublish run only when
        // publishing is enabled.
        return permissionHandler.availabilityResolver.isShiftPublishEnabled()
                && allowedPositionIds.contains(shift.position)
                && shift.needsPublish()
    }
}
