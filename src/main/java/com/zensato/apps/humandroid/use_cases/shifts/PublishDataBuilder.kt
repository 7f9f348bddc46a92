package com.zensato.apps.humandroid.use_cases.shifts

import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager

/**
 * use case for determining if shift is publishable or not
 */
class PublishDataBuilder(permissionHandler: PermissionsManager) {

    private val resolver = permissionHandler.availabilityResolver

    fun canEditShift(shift: Shift): Boolean {
        return resolver.canAssignShift(shift)
    }

    /**
     * Collect the ids of editable shifts that were never published and of those
     * edited after they were published.
     */
    operator fun invoke(shifts: List<Shift>): PublishData? {
        // Returns null before scanning any shift when the user cannot publish.
        if (!resolver.canPublishShifts()) return null

        val publishIds: List<Long> = shifts
            .filter { shift -> canEditShift(shift) && shift.published == 0L }
            .map { shift -> shift.id }

        // The published > 0L check keeps never-published shifts out, so no id appears in both
        // lists.
        val republishIds = shifts
            .filter { shift -> canEditShift(shift) && shift.edited > shift.published && shift.published > 0L }
            .map { shift -> shift.id }

        // Also null when both lists are empty, so a non-null result always carries at least one
        // id.
        return if (publishIds.isNotEmpty() || republishIds.isNotEmpty()) {
            PublishData(publishIds, republishIds)
        } else {
            null
        }
    }

    data class PublishData(
        val publishIds: List<Long>,
        val republishIds: List<Long>
    )

}
