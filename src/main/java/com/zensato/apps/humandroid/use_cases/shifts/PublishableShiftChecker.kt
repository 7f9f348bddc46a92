package com.zensato.apps.humandroid.use_cases.shifts

import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager

/**
 * use case for determining if shift is publishable or not
 */
class PublishableShiftChecker(private val permissionHandler: PermissionsManager) {

    /**
     * A deleted shift never counts, even when it needs publishing and publishing is enabled.
     */
    operator fun invoke(shift: Shift): Boolean {
        return shift.needsPublish()
                && permissionHandler.availabilityResolver.isShiftPublishEnabled()
                && !shift.isDeleted
    }
}
