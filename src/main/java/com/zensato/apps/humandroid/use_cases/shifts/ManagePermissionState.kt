package com.zensato.apps.humandroid.use_cases.shifts

/**
 *
 * Data class that holds the permission state for managing shifts.
 *
 * This class encapsulates whether the user can manage shifts and whether the user has position IDs for managing.
 *
 * @property canManage Indicates whether the user has general permission to manage shifts.
 * @property hasPositionsForManage Indicates whether the user has specific position-related permissions for managing shifts.
 */
data class ManagePermissionState (val canManage: Boolean, val hasPositionsForManage: Boolean) {
    /**
     * Replaces only the generated toString. The generated equals, hashCode and copy still use both
     * flags.
     */
    override fun toString(): String =
        "GridName(canManage=$canManage, hasPositionsForManage=$hasPositionsForManage)"
}
