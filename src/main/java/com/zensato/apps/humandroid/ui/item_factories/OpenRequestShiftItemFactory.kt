/*
 * Shift row factory whose status step always passes true as the final buildStatus argument,
 * whatever the shift. ShiftDurationItemFactory instead derives that flag from the shift's length,
 * and everything else comes from GeneralShiftTagTaskItemFactory.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager

open class OpenRequestShiftItemFactory(
    appPersistence: DatabaseManager,
    permissionHandler: PermissionsManager,
    shifts: List<Shift>
) : GeneralShiftTagTaskItemFactory(appPersistence, permissionHandler, shifts) {

    override fun getStatus(
        context: Context,
        isEditMode: Boolean,
        isHasPermission: Boolean,
        workingIds: HashSet<Long>,
        shift: Shift
    ) = buildStatus(
        context,
        isEditMode,
        isHasPermission,
        workingIds,
        shift,
        true
    )
}
