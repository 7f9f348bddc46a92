/*
 * A dashboard card that shows progress on shift tasks. Taps on the card or on the progress view
 * pass the card's data to the listener. The owner assigns data after construction. Until then,
 * bind stops early whenever UiUtils.showEmptyState returns true for the two cards.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.view.View
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.databinding.LinearCardProgressBinding
import com.zensato.apps.humandroid.ui.UiUtils
import com.selvavik.apps.common.extensions.hide
import com.selvavik.apps.common.extensions.show
import com.xwray.groupie.viewbinding.BindableItem

class ShiftTasksItem(private val itemListener: ItemClickListener<DashboardShiftTasksItemData>) : BindableItem<LinearCardProgressBinding>() {
    private var loaded = 0
    var data: DashboardShiftTasksItemData? = null
        set(value) {
            field = value
            loaded = 1
        }

    override fun getLayout(): Int {
        return R.layout.linear_card_progress
    }

    override fun bind(viewBinding: LinearCardProgressBinding, position: Int) {
        with(viewBinding) {
            if (UiUtils.showEmptyState(firstCard, secondCard, loaded)) return

            val context = root.context
            // If data was set to null, nothing below runs and the views keep whatever they already
            // showed.
            data?.let { old ->
                tasksProgress.seeMoreVisible = false
                tasksProgress.tasksDoneVisible = false
                // Only shiftTasks decides what is shown here. The shifts list is carried along in
                // the data handed to the listener but is never read in this card.
                if (old.shiftTasks.isNotEmpty()) {
                    text.text = context.getString(R.string.shift_tasks_title)
                    tasksProgress.setShiftTasks(old.shiftTasks)
                    tasksProgress.setListener {
                        itemListener.onItemClicked(old)
                    }
                    tasksProgress.show()
                    root.setOnClickListener {
                        itemListener.onItemClicked(old)
                    }
                } else {
                    // With no tasks, the title switches to the no_shift_tasks string and the
                    // progress view is hidden.
                    text.text = context.getString(R.string.no_shift_tasks)
                    tasksProgress.hide()
                }
            }
        }
    }

    override fun initializeViewBinding(view: View): LinearCardProgressBinding {
        return LinearCardProgressBinding.bind(view)
    }
}
