/*
 * Replaces the inherited status with the number of pending requests for each shift, read with one
 * repository query per shift.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.StringIds
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException

/**
 * Shows the number of shift requests as the item status.
 */
open class ShiftRequestsItemFactory(
    appPersistence: DatabaseManager,
    permissionHandler: PermissionsManager,
    shifts: List<Shift>
) : GeneralShiftItemFactory(
    appPersistence,
    permissionHandler, shifts
) {
    /**
     * Example: three pending requests fill shiftRequestsCount with 3, and none gives the
     * noShiftRequests text. A SQLException is logged and gives an empty status.
     */
    override fun getStatus(
        context: Context,
        canEdit: Boolean,
        canView: Boolean,
        workingIds: HashSet<Long>,
        shift: Shift
    ): DisplayStateData {
        var status: String?

        try {
            val requests = persistence.shiftRequestRepository
                .findPendingByShiftId(shift.id)

            if (requests.isEmpty()) {
                status = context.getString(StringIds.noShiftRequests)
            } else {
                val format = context.getString(StringIds.shiftRequestsCount)
                status = String.format(
                    format, requests.size
                )
            }
        } catch (e: SQLException) {
            Logger.logException(e)
            status = ""
        }

        // status is assigned on every path above, so this non-null assertion holds.
        return DisplayStateData.createDefault(status!!)
    }
}
