/*
 * Shift row factory that derives the final buildStatus flag from the shift's length and the
 * partial-shift permission.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager

open class ShiftDurationItemFactory(
    appPersistence: DatabaseManager,
    permissionHandler: PermissionsManager,
    shifts: List<Shift>
) : GeneralShiftTagTaskItemFactory(appPersistence, permissionHandler, shifts) {

    /**
     * Read once when constructed, so later permission changes don't reach this instance.
     */
    private val isPermittedShortShift = permissionHandler.availabilityResolver.canRequestPartialShifts()
    private val shortShiftLimit = permissionHandler.availabilityResolver.getShiftRequestMinimalSeconds()

    /**
     * True if partial shifts aren't permitted or the shift is shorter than the limit; with a limit
     * of 3600, a shift from 1000 to 3000 lasts 2000, so the flag is true.
     */
    override fun getStatus(
        context: Context,
        isEditMode: Boolean,
        isHasPermission: Boolean,
        workingIds: HashSet<Long>,
        shift: Shift
    )= buildStatus(
        context,
        isEditMode,
        isHasPermission,
        workingIds,
        shift,
        !isPermittedShortShift || shift.endTStamp - shift.startTStamp < shortShiftLimit
    )
}
