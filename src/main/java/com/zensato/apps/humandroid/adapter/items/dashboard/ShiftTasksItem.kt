package com.zensato.apps.humandroid.adapter.items.dashboard

import android.view.View
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.databinding.LinearCardProgressBinding
import com.zensato.apps.humandroid.ui.UiHelpers
import com.selvavik.apps.common.extensions.hide
import com.selvavik.apps.common.extensions.show
import com.xwray.groupie.viewbinding.BindableItem

class ShiftTasksItem(private val itemListener: ItemClickListener<DashboardShiftTasksItemData>) : BindableItem<LinearCardProgressBinding>() {
    private var loaded = 0
    var data: DashboardShiftTasksItemData? = null
        set(value) {
            field = value
            // Assigning data, even null, sets loaded to 1 for good.
            loaded = 1
        }

    override fun getLayout(): Int {
        return R.layout.linear_card_progress
    }

    override fun bind(viewBinding: LinearCardProgressBinding, position: Int) {
        with(viewBinding) {
            if (UiHelpers.showEmptyState(content, emptyView, loaded)) return

            val context = root.context
            // With null data nothing below runs, so the label and progress view keep whatever an
            // earlier bind set on this view.
            data?.let { old ->
                shiftTasksProgressItem.seeMoreVisible = false
                shiftTasksProgressItem.tasksDoneVisible = false
                if (old.shiftTasks.isNotEmpty()) {
                    label.text = context.getString(R.string.shift_tasks_title)
                    shiftTasksProgressItem.shiftTasks = old.shiftTasks
                    // The progress view's own listener and the row click both report the same data
                    // object, so either tap reaches onItemClicked with identical data.
                    shiftTasksProgressItem.setListener {
                        itemListener.onItemClicked(old)
                    }
                    shiftTasksProgressItem.show()
                    shiftTasksProgressItem.rootView.setOnClickListener {
                        itemListener.onItemClicked(old)
                    }
                } else {
                    label.text = context.getString(R.string.no_shift_tasks)
                    shiftTasksProgressItem.hide()
                }
            }
        }
    }

    override fun initializeViewBinding(view: View): LinearCardProgressBinding {
        return LinearCardProgressBinding.bind(view)
    }
}
