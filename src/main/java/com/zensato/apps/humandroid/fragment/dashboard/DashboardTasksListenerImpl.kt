/*
 * Implements the view model's task callbacks on the fragment: starting the tasks list activity
 * directly, and showing shifts in a picker bottom sheet added once under its TAG.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import android.content.Intent
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.viewmodels.DashboardViewModel

class DashboardTasksListenerImpl(private val fragment: DashboardFragment) : DashboardViewModel.DashboardTasksListener {

    override fun startTasksList(tasksListIntent: Intent) {
        fragment.startActivity(tasksListIntent)
    }

    override fun showShifts(shiftItems: ItemGroup) {
        fragment.addFragmentOnce(ShiftPickerBottomSheet.TAG, ShiftPickerProvider(shiftItems))
    }
}
