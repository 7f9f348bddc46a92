/*
 * Builds an ItemGroup of shift items for one employee on the IO dispatcher. Shifts are walked in
 * list order, and ones that have ended are skipped when hidePastShifts is set. When
 * showFirstAsGroup is set, the first shift kept gets its own factory with a wider config set.
 * Every other shift goes through one shared factory, built once for the whole list.
 */
package com.zensato.apps.humandroid.use_cases.dashboard

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.ui.item_factories.BaseShiftItemFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShiftItemsUseCase(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager
) {
    suspend fun loadShiftItems(
        context: Context,
        employee: Employee,
        shifts: List<Shift>,
        showFirstAsGroup: Boolean,
        hidePastShifts: Boolean = true
    ): ItemGroup {
        return withContext(Dispatchers.IO) {
            // The calendar's milliseconds are divided by 1000, so this value is in seconds. It is
            // compared against endTStamp below.
            val now = DateTimeUtils.getEmployeeCalendar(employee).timeInMillis.div(1000)
            val result = ItemGroup()

            val shiftItemFactory =
                BaseShiftItemFactory.createWithConfigId(
                    5,
                    persistence,
                    permissionHandler,
                    shifts,
                    2
                )

            // Only the first shift that is not skipped takes the group path. Skipped past shifts
            // do not use up this flag.
            var isTodaySet = false
            shifts.forEach {
                // If this is for the upcoming shifts/work that is on, then do not show shifts that are past.
                if (it.endTStamp < now && hidePastShifts) return@forEach

                val item =
                    if (!isTodaySet && showFirstAsGroup) {
                        isTodaySet = true
                        // This factory gets a one-element list holding just this shift and the
                        // config set {2, 1}. The shared factory gets the full list and config 2.
                        java.util.ArrayList<Shift>().apply { add(it) }.let { shifts ->
                            BaseShiftItemFactory.createWithConfiguration(
                                5,
                                persistence,
                                permissionHandler,
                                shifts,
                                HashSet(listOf(2, 1))
                            ).buildItem(context, it.id, it)
                        }
                    } else {
                        shiftItemFactory.buildItem(context, it.id, it)
                    }

                result.addItem(item)
            }

            // The group is built on IO and returned through a Main context switch.
            withContext(Dispatchers.Main) { result }
        }
    }
}
