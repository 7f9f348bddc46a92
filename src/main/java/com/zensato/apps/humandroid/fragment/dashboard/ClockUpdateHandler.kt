/*
 * Handles a time clock update by refreshing dashboard sections and, while the clock is still open,
 * writing it into the shift clock row and redrawing that row.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.app.core.model.TimeClock
import com.zensato.apps.humandroid.adapter.items.dashboard.ShiftClockItem
import com.zensato.apps.humandroid.extensions.findItem
import com.zensato.apps.humandroid.use_cases.timeclock.TimeClockCodes

class ClockUpdateHandler(
    private val fragment: DashboardFragment,
    private val mode: Int
) : (TimeClock?) -> Unit {

    override fun invoke(clock: TimeClock?) {
        // Runs on every update, including a null clock, before the open-clock check.
        fragment.refreshDashboardWith(arrayListOf(9, 0, 2))
        // An outTStamp of zero or less counts as not clocked out; other clocks get only the first
        // refresh.
        if (clock != null && clock.outTStamp <= 0) {
            // Find the shift clock
            val search = fragment.adapter.findItem(ShiftClockMatcher)
            if (search != null) {
                // Shift clock found, update it!
                val shiftClock = search.item as ShiftClockItem
                shiftClock.setTimeClock(clock)

                // In mode codeFive, clock-in is also disabled on the row.
                if (mode == TimeClockCodes.codeFive) {
                    shiftClock.setClockInEnabled(false)
                }
                fragment.adapter.notifyItemChanged(search.index)
            }
            fragment.refreshDashboardWith(arrayListOf(2))
        }
    }

}
