/*
 * Applies a who-is-on-leave list to the dashboard. It builds a DashboardWhoIsOnLeaveItem wired to
 * the fragment's fragment manager, permission manager and leave-details opener, hands it to the
 * time-attendance row and asks the adapter to redraw that row.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.adapter.WhoIsOnLeaveAdapter
import com.zensato.apps.humandroid.adapter.items.DashboardTimeAttendanceItem
import com.zensato.apps.humandroid.adapter.items.DashboardWhoIsOnLeaveItem
import java.util.ArrayList

internal class DashboardFragmentLoadWhoIsOnLeaveRunnable(private val callback: DashboardWhoIsOnLeaveCallback, private val list: ArrayList<*>) : Runnable {
    override fun run() {
        // The null check has to come first because failActivity gets the toolbar through !!; when
        // either check fails, nothing on the dashboard changes.
        if (callback.fragment.toolbar != null && !callback.fragment.failActivity(callback.fragment.toolbar!!)) {
            val dashboardWhoIsOnLeaveItem = DashboardWhoIsOnLeaveItem()
            dashboardWhoIsOnLeaveItem.setWhoIsOnLeaveList(list as List<Any>)
            dashboardWhoIsOnLeaveItem.fragmentManager = callback.fragment.fragmentManager
            // This cast throws ClassCastException unless the fragment implements
            // LeaveDetailsOpener.
            dashboardWhoIsOnLeaveItem.leaveDetailsOpener = callback.fragment as WhoIsOnLeaveAdapter.LeaveDetailsOpener
            dashboardWhoIsOnLeaveItem.permissionManager = callback.fragment.mPermissionManager
            //update the timeclockitem...
            var position = -1
            // Every DashboardTimeAttendanceItem gets the same leave item, and position keeps the
            // last match: matches at indexes 1 and 4 leave position at 4.
            for (i in 0 until callback.fragment.mAdapter.itemCount) {
                val item = callback.fragment.mAdapter.getItem(i)
                if (item is DashboardTimeAttendanceItem) {
                    item.onLeave = dashboardWhoIsOnLeaveItem
                    position = i
                }
            }
            callback.fragment.mAdapter.notifyItemChanged(position)
        }
    }
}
