/*
 * Hosts a nested list inside a card. The ItemGroup given through setInnerItem is placed in its own
 * GroupieAdapter, and taps on employee rows reach the ItemActionListener only when the permissions
 * manager's role resolver allows viewing that employee. The card's action button calls
 * onButtonClick.
 */
package com.zensato.apps.humandroid.adapter.items

import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.databinding.CardRecyclerBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem

class PermissionGatedListItem(
    private val permissionHandler: PermissionsManager,
    private val listener: ItemActionListener
) : BindableItem<CardRecyclerBinding>() {

    interface ItemActionListener : ItemClickListener<EmployeeListItem> {
        fun onButtonClick()
    }

    private var innerItem: ItemGroup? = null
    /**
     * Created on the first bind that has an inner item, then reused by later binds.
     */
    private var groupAdapter: GroupieAdapter? = null

    override fun getLayout(): Int = StringIds.card_recycler

    override fun bind(viewBinding: CardRecyclerBinding, position: Int) {
        val adapter = viewBinding.itemList.adapter
        // Attached only when an inner item exists and the RecyclerView has no adapter yet, so a
        // view that already holds one keeps it.
        if (innerItem != null && adapter == null) {
            if (groupAdapter == null) {
                groupAdapter = GroupieAdapter().apply {
                    innerItem?.let { add(it) }
                    setOnItemClickListener { item, view ->
                        if (item is EmployeeListItem) {
                            // Taps on employees the current role may not view are dropped without
                            // notice, and rows of other types are ignored.
                            if (permissionHandler.getRoleResolver().canViewEmployee(item.employeeItem.employeeId)) {
                                listener.onItemClicked(item)
                            }
                        }
                    }
                }
            }
            viewBinding.itemList.adapter = groupAdapter
        }

        viewBinding.actionButton.setOnClickListener { listener.onButtonClick() }
    }

    override fun initializeViewBinding(view: android.view.View): CardRecyclerBinding = CardRecyclerBinding.bind(view)

    fun setInnerItem(innerItem: ItemGroup?) {
        // A null argument is ignored, so once an inner item is set it cannot be cleared through
        // this method.
        if (innerItem != null) {
            this.innerItem = innerItem
        }
    }
}
