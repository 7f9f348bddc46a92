/*
 * A dashboard card that lists people on leave through a DashboardLeaveAdapter, or shows a title
 * text when the list is empty. Its action button hands the whole list to ItemsSelectionCallback.
 * The no-argument constructor supplies an empty list and callbacks that do nothing. setWidth has
 * to be called before bind to take effect, and a width of zero keeps the layout's own width.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.content.Context
import android.view.View
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.DashboardLeaveAdapter
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.ItemsSelectionCallback
import com.zensato.apps.humandroid.databinding.CardListItemBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Item for displaying the list of people who are on leave
 */
class WhoIsOnLeaveItem : BindableItem<CardListItemBinding> {
    val whoIsOnLeaveList: ArrayList<DashboardLeaveItem>
    val seeMoreListener: ItemsSelectionCallback
    val itemListener: ItemClickListener<DashboardLeaveItem>

    private var width: Int = 0

    constructor(
        whoIsOnLeaveList: ArrayList<DashboardLeaveItem>,
        seeMoreListener: ItemsSelectionCallback, itemListener: ItemClickListener<DashboardLeaveItem>){
        this.whoIsOnLeaveList = whoIsOnLeaveList
        this.seeMoreListener = seeMoreListener
        this.itemListener = itemListener
    }

    companion object {
        /**
         * These no-op targets back the no-argument constructor's lambdas.
         */
        private fun ignoreCallback(i: Int, list: List<*>?, s: String) {}
        fun ignoreItem(dashboardLeaveItem: DashboardLeaveItem) {}
    }

    fun setWidth(d: Int) {
        width = d
    }

    constructor(): this(ArrayList(), { i, list, s -> ignoreCallback(i, list, s) },  {x: DashboardLeaveItem -> ignoreItem(x)})

    private fun onSeeMoreClick(viewBinding: CardListItemBinding, item: WhoIsOnLeaveItem, context: Context, view: View) {
        // The button is re-enabled on each tap, just before the callback receives code 2, the list
        // and the title.
        viewBinding.actionButton.isEnabled = true
        item.seeMoreListener.onItemsSelected(
            2,
            item.whoIsOnLeaveList,
            context.getString(R.string.whos_on_leave_title)
        )
    }

    override fun getLayout(): Int {
        return R.layout.card_list_item
    }

    override fun bind(
        viewBinding: CardListItemBinding,
        position: Int
    ) {
        val context = viewBinding.root.context

        // A fresh adapter is built on every bind, and it shares this item's list rather than a
        // copy of it.
        if (whoIsOnLeaveList.size > 0) {
            viewBinding.listView.visibility = View.VISIBLE
            viewBinding.titleText.visibility = View.GONE

            val adapter = DashboardLeaveAdapter(
                whoIsOnLeaveList,
                itemListener
            )
            viewBinding.listView.adapter = adapter
        } else {
            viewBinding.listView.visibility = View.GONE
            viewBinding.titleText.visibility = View.VISIBLE
        }

        // The lambda captures this viewBinding, so the tap acts on the views of the bind that set
        // it.
        viewBinding.actionButton.setOnClickListener { view -> onSeeMoreClick(viewBinding, this, context, view) }
        // Only a non-zero width set through setWidth overrides the root layout width, and
        // requestLayout makes the new width apply.
        if (width != 0) {
            viewBinding.root.layoutParams.width = width
            viewBinding.root.requestLayout()
        }
    }

    override fun initializeViewBinding(
        view: View
    ): CardListItemBinding {
        return CardListItemBinding.bind(view)
    }
}
