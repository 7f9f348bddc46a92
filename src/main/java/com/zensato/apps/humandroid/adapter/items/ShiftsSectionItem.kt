/*
 * Shows a section that holds a nested list of shifts, or an empty view when its ItemGroup has no
 * items. setData() only stores the group; the views change on the next bind(). Taps on rows that
 * are CustomShiftItem go to listener.onItemClicked, and the action button calls onEmptyAction.
 */
package com.zensato.apps.humandroid.adapter.items

import android.view.View
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.databinding.ShiftsSectionBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ShiftsSectionItem(
        private val listener: ItemListener
) : BindableItem<ShiftsSectionBinding>() {

    /**
     * One adapter per section item, reused across binds.
     */
    private var adapter: GroupieAdapter = GroupieAdapter()
    private var data = ItemGroup()

    override fun getLayout(): Int {
        return StringIds.shiftsSectionItem
    }

    fun setData(data: ItemGroup) {
        this.data = data
    }

    override fun bind(viewBinding: ShiftsSectionBinding, position: Int) {
        if (data.itemCount < 1) {
            viewBinding.emptyView.visibility = View.VISIBLE
            viewBinding.shiftsView.visibility = View.GONE
        } else {
            viewBinding.emptyView.visibility = View.GONE
            viewBinding.shiftsView.visibility = View.VISIBLE
            // Clearing the adapter before re-adding the group keeps repeated binds from stacking
            // duplicate rows.
            adapter.clear()
            adapter.add(data)
            viewBinding.recyclerView.setHasFixedSize(true)
            viewBinding.recyclerView.adapter = adapter
        }
        // This is set even when the section is empty, so the adapter keeps its click handler for
        // later binds.
        adapter.setOnItemClickListener { item, view -> onItemClick(item, view) }
        viewBinding.actionButton.setOnClickListener { view: View? -> onActionClick(view) }
    }

    override fun initializeViewBinding(view: View): ShiftsSectionBinding {
        return ShiftsSectionBinding.bind(view)
    }

    private fun onItemClick(item: Item<*>, view: View) {
        // Rows of any other item type are ignored.
        if (item is CustomShiftItem) {
            listener.onItemClicked(item)
        }
    }

    private fun onActionClick(view: View?) {
        listener.onEmptyAction()
    }

    interface ItemListener : ItemClickListener<CustomShiftItem> {
        fun onEmptyAction()
    }
}
