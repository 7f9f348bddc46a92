/*
 * Turns a list of WhoIsOnNow records into one WhoIsOnNowItem whose rows show clock-in and shift
 * times. The container is created before the loop, with the list that the loop then fills. Each
 * row and the container forward clicks to itemListener. The edit flag selects both the container's
 * edit mode and each cell's mode. Nothing is caught here, so any failure propagates to the caller.
 */
package com.zensato.apps.humandroid.use_cases.dashboard

import android.content.Context
import com.zensato.app.core.model.WhoIsOnNow
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.ItemsSelectionCallback
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardWhoIsOnNowItem
import com.zensato.apps.humandroid.adapter.items.dashboard.WhoIsOnNowItem
import com.zensato.apps.humandroid.testing.WhoIsOnCell
import com.zensato.apps.humandroid.ui.DateViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDashboardWhoIsOnNowItemUseCase {


    suspend operator fun invoke(
        context: Context,
        whoIsOnNowList: List<WhoIsOnNow>,
        canEditWhoIsOn: Boolean,
        selectionCallback: ItemsSelectionCallback,
        itemListener: (DashboardWhoIsOnNowItem) -> Unit
    ): WhoIsOnNowItem {
        return withContext(Dispatchers.IO) {

            val whoIsOnNowItems = ArrayList<DashboardWhoIsOnNowItem>()

            val itemClickListener = ItemClickListener<DashboardWhoIsOnNowItem> {
                itemListener.invoke(it)
            }
            // The container gets edit mode 1 when editing is allowed and 0 otherwise.
            val editMode = if (canEditWhoIsOn) 1 else 0
            val dashboardWhoIsOnItem = WhoIsOnNowItem(
                whoIsOnNowItems,
                editMode,
                selectionCallback,
                itemClickListener
            )

            whoIsOnNowList.forEach { it ->

                val clockInTime = it.clockInTime
                val shiftStartTime = it.shiftStartTime
                val shiftEndTime = it.shiftEndTime

                // A clock-in time of 0 means none is set. In that case a late record shows its
                // late duration, and any other record shows an empty string.
                val clockInText: String = if (clockInTime != 0L) {
                    DateViewUtils.formatTimeInContext(context, clockInTime)
                } else if (it.isLate()) {
                    it.lateDurationValue
                } else {
                    ""
                }

                // Shift text appears only when both ends are non-zero. For example, a start with
                // an end of 0 gives "".
                val shiftTimeText = if (shiftStartTime != 0L && shiftEndTime != 0L) {
                    DateViewUtils.formatTimeInContext(
                        context,
                        shiftStartTime
                    ) + " - " +
                            DateViewUtils.formatTimeInContext(context, shiftEndTime)
                } else {
                    ""
                }
                // The cell mode is 2 with editing allowed and 1 without, so it differs from the
                // container's 1/0 edit mode.
                val makeWhoIsOnCellMode =
                    if (canEditWhoIsOn) 2 else 1
                val dWhoIsOnItem = DashboardWhoIsOnNowItem(
                    it, clockInText,
                    shiftTimeText,
                    WhoIsOnCell(it.employeeId, makeWhoIsOnCellMode)
                ).apply {
                    clickListener = ItemClickListener {
                        itemListener.invoke(it)
                    }
                }
                whoIsOnNowItems.add(dWhoIsOnItem)
            }
            // The filled container is handed back from the Main dispatcher.
            withContext(Dispatchers.Main) {
                dashboardWhoIsOnItem
            }
        }
    }

}
