package com.zensato.apps.humandroid.adapter.items

import android.view.View
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.NestedListBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Groupie item which shows a group of other items in its own nested list.
 */
class NestedGroupItem(val items: ItemGroup) : BindableItem<NestedListBinding>() {
    val adapter: GroupieAdapter

    /**
     * The adapter is created once per item and reused on every bind, so rebinding does not rebuild
     * the nested group.
     */
    init {
        adapter = GroupieAdapter()
        adapter.add(items)
    }

    override fun getLayout(): Int {
        return R.layout.nested_list
    }

    override fun bind(viewBinding: NestedListBinding, position: Int) {
        viewBinding.recyclerList.adapter = adapter
    }

    override fun initializeViewBinding(view: View): NestedListBinding {
        return NestedListBinding.bind(view)
    }

    /**
     * Returns the start time of the first child only when it is an AvailabilitySlotItem. An empty
     * group or another item type gives 0.
     */
    fun getFirstStartTimeMillis(): Long {
        if (items.items.size > 0) {
            val item: Item<*> = items.getItem(0)
            if (item is AvailabilitySlotItem) {
                return item.availability.startTimeInMillis
            }
        }
        return 0
    }
}
