package com.zensato.apps.humandroid.use_cases.shifts

/**
 * Extension function for [ManagePermissionState] that returns whether the user can manage shifts
 * or has position-related permissions for managing shifts.
 *
 * @return `true` if the user can manage shifts (`canManage` is true) or has position-related
 * permissions for shift management (`hasPositionsForManage` is true); otherwise, `false`.
 */
fun ManagePermissionState.canManageOrHasPositions(): Boolean {
    // Either flag on its own is enough. The result is false only when both flags are false.
    return canManage || hasPositionsForManage
}
