/*
 * Receives the list rebuilt by EmployeeBreaksActivity.refreshSelection, installs it in a fresh
 * GroupieAdapter and updates the conflict banner. With no conflicts, the banner is hidden. A
 * single conflict on a one-item list gets the presenter's detailed message; other cases get a
 * generic notice. Either way the banner is shown on a warning background.
 */
package com.zensato.apps.humandroid.activity.schedule

import android.view.View
import androidx.core.content.ContextCompat
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.model.EmployeeBreakConflicts
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.xwray.groupie.GroupieAdapter

class ShiftLoadCallback(
    private val activity: EmployeeBreaksActivity,
    private val conflicts: List<EmployeeBreakConflicts>
) : ResultCallback<ItemGroup> {
    override fun onResult(entity: ItemGroup) {
        if (activity.isFinishingOrDestroyed()) return

        activity.groupAdapter = GroupieAdapter()
        activity.groupAdapter.add(entity)
        activity.binding.recyclerView.adapter = activity.groupAdapter

        if (conflicts.isEmpty()) {
            activity.binding.conflictsText.visibility = View.GONE
            return
        }

        // For example, one conflict and one item gives the detailed text, while one conflict
        // across three items, or two conflicts, gives the generic string.
        if (conflicts.size == 1 && activity.groupAdapter.itemCount == 1) {
            val warning = activity.ktShiftsPresenter.getConflictsMessage(activity, arrayListOf(conflicts[0]))
            activity.binding.conflictsText.text = warning
        } else {
            activity.binding.conflictsText.text = activity.getString(ResourceIds2.breakConflictsFound)
        }

        activity.binding.conflictsText.setBackgroundColor(
            ContextCompat.getColor(activity, ColorIds.warningBackground))
        activity.binding.conflictsText.visibility = View.VISIBLE
    }

    /**
     * Errors are ignored, so the previous adapter and banner remain.
     */
    override fun onError(message: String) {}
}
