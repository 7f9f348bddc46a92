/*
 * Turns an employee's stored shifts into dashboard cards for offline mode. A use case loads the
 * shifts from the database, and buildShiftItems keeps those that have not ended and wraps each in
 * an item inside one ItemGroup. seeMoreShiftForTheNextSevenDays runs both steps on
 * Dispatchers.Default and passes the group to a listener on the main thread.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context

import androidx.annotation.WorkerThread

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.ui.item_factories.BaseShiftItemFactory
import com.zensato.apps.humandroid.use_cases.shifts.LoadWeekOfShiftsForEmployeeUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfflineDashboardPresenter(
    private val appPersistence: DatabaseManager,
    private val permissionHandler: PermissionsManager
) {
    private val shiftsUseCase = LoadWeekOfShiftsForEmployeeUseCase(appPersistence)

    fun interface ShiftsListener {
        fun onShiftItemsReady(items: ItemGroup)
    }

    /**
     * Loads shift data for the dashboard. Call from a coroutine.
     */
    suspend fun loadShifts(employee: Employee) = shiftsUseCase(employee, 4L)

    /**
     * Builds dashboard items (shift cards) for the shifts that have not ended yet.
     * Must be called on background dispatcher (e.g. Dispatchers.Default).
     */
    @WorkerThread
    fun buildShiftItems(context: Context, shifts: List<Shift>, forceUnpublished: Boolean): ItemGroup {
        // The time is in seconds because it is compared with each shift's end timestamp below.
        val currentTimeInSeconds = DateTimeUtils.getEmployeeCalendar(AppPrefs.getCurrentEmployee())
            .getTimeInMillis() / 1000
        val group = ItemGroup()
        // This factory is built once for the whole list and reused for every kept shift, except a
        // forced first one.
        val forOpenShifts = BaseShiftItemFactory.createWithConfigId(
            5, appPersistence, permissionHandler, shifts, 2
        )
        for (i in shifts.indices) {
            val shift = shifts[i]
            // A shift ending exactly now is still kept. If every shift has already ended, the
            // returned group is empty.
            if (shift.getEndTStamp() >= currentTimeInSeconds) {
                // Only index 0 can get its own factory, with configuration set {2, 1}, and only
                // when forceUnpublished is true. If shift 0 has already ended, it gets no item.
                val factory = if (forceUnpublished && i == 0) BaseShiftItemFactory.createWithConfiguration(
                    5, appPersistence, permissionHandler,
                    listOf(shift), hashSetOf(2, 1)
                )
                else forOpenShifts
                group.addItem(factory.buildItem(context, shift.getId(), shifts.get(i)))
            }
        }
        return group
    }

    /**
     * Loads shifts for the next seven days and builds items, returning result on Main thread.
     */
    fun seeMoreShiftForTheNextSevenDays(
        scope: CoroutineScope,
        context: Context,
        listener: ShiftsListener
    ) {
        scope.launch(Dispatchers.Default) {
            val employee = AppPrefs.getCurrentEmployee()
            // This passes null where loadShifts passes 4L.
            val shifts = shiftsUseCase(employee, null)
            val items = buildShiftItems(context, shifts, false)
            // The listener is called on Main so that it can touch views.
            withContext(Dispatchers.Main) {
                listener.onShiftItemsReady(items)
            }
        }
    }
}
