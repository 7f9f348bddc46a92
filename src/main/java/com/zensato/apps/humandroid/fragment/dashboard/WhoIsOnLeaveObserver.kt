/*
 * Turns leave results from DashboardViewModel into a list of WhoIsOnLeaveItemView. Items whose
 * staff item carries an employee get staff and dashboard context attached, and the rest are
 * dropped. The list is then posted to the main thread through WhoIsOnLeaveRunnable.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import androidx.lifecycle.Observer
import android.os.Handler
import android.os.Looper
import com.zensato.app.core.model.Leave
import com.zensato.apps.humandroid.adapter.WhoIsOnLeaveAdapter
import com.zensato.apps.humandroid.adapter.items.WhoIsOnLeaveItemView
import com.zensato.apps.humandroid.viewmodels.DashboardViewModel

internal class WhoIsOnLeaveObserver<T>(private val dashboard: DashboardFragment) : Observer<DashboardViewModel.LeaveResults> {

    override fun onChanged(it: DashboardViewModel.LeaveResults?) {
        if (dashboard.toolbar != null && !dashboard.failActivity(dashboard.toolbar!!)) {

            // This runs before the status check, so results with status -1 still count toward
            // completion even though they are then dropped.
            dashboard.checkIfEverythingIsDone()

            // results flagged with status -1 are not shown
            if (it != null && it.status == -1) return

            val recyclerItem = it?.items

            val items = ArrayList<WhoIsOnLeaveItemView>()

            // A null result or null items gives a count of 0, which skips the loop and posts an
            // empty list.
            for (i in 0 until (recyclerItem?.getItemCount() ?: 0)) {
                if (recyclerItem != null && recyclerItem.getItem(i) is WhoIsOnLeaveItemView) {
                    val leave: Leave = (recyclerItem.getItem(i) as WhoIsOnLeaveItemView).leave
                    val leaveEmployeeId = leave.leaveEmployeeId
                    val staffItem = dashboard.mStaffPresenter.generateStaffItem(leaveEmployeeId)

                    // staffItem!! throws if generateStaffItem returns null, and items without an
                    // employee are left out of the posted list.
                    if (staffItem!!.employeeItem != null && staffItem.employeeItem.employee != null) {
                        (recyclerItem.getItem(i) as WhoIsOnLeaveItemView).staffItem = staffItem
                        (recyclerItem.getItem(i) as WhoIsOnLeaveItemView).leaveDetailsOpener = dashboard as WhoIsOnLeaveAdapter.LeaveDetailsOpener
                        (recyclerItem.getItem(i) as WhoIsOnLeaveItemView).permissionManager = dashboard.mPermissionManager
                        (recyclerItem.getItem(i) as WhoIsOnLeaveItemView).currentEmployee = dashboard.mCurrentEmployee

                        items.add(recyclerItem.getItem(i) as WhoIsOnLeaveItemView)

                    }
                }
            }
            // Posting to the main looper hands the list over on the UI thread, whatever thread
            // delivered the change.
            Handler(Looper.getMainLooper()).post(WhoIsOnLeaveRunnable(this, items))
        }
    }
}
