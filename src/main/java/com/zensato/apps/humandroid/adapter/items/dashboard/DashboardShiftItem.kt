package com.zensato.apps.humandroid.adapter.items.dashboard

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.databinding.CardListBinding
import com.zensato.apps.humandroid.testing.ShiftItemCell
import com.zensato.apps.humandroid.ui.UiUtils
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem

class DashboardShiftItem(val shiftType: Int,
                         private val listener: OpenShiftListener) : BindableItem<CardListBinding>() {


    // Items shown in this card
    private var itemsSection: ItemGroup? = null
    /**
     * Stays 0 until setShiftItems gets a non-null group, then becomes 1. bind hands it to
     * UiUtils.showEmptyState.
     */
    private var loadState = 0

    interface OpenShiftListener {
        fun onShiftSelected(customShiftItem: CustomShiftItem)
        fun onOpenShiftRequested(shiftType: Int, shiftStart: Long)
    }

    override fun getLayout() = R.layout.card_list
    override fun bind(viewBinding: CardListBinding, position: Int) {

        // Show our little 0 data helper if no data
        if (UiUtils.showEmptyState(viewBinding.topCard, viewBinding.bottomCard, loadState)) {
            // Returning here skips the button listener and the recycler setup, so both keep
            // whatever an earlier bind gave them.
            return
        }

        val context = viewBinding.root.context

        // Set accessibility tag
        viewBinding.contentLayout.setAccessibilityDescription(ShiftItemCell(shiftType))

        // Report the start of the first shift, or 0 if there is none
        viewBinding.button.setOnClickListener {
            // Stays 0 when there is no group, the group is empty, or the first item is not a
            // CustomShiftItem.
            var startTStamp = 0L

            itemsSection?.items?.getOrNull(0)?.let {
                val item = it
                if (item is CustomShiftItem) {
                    startTStamp = item.shift.startTStamp
                }
            }

            listener.onOpenShiftRequested(shiftType, startTStamp)
        }

        // Show the empty text if there are no items,
        // otherwise add the shift items to the recycler
        if (itemsSection == null || itemsSection!!.itemCount == 0) {
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.titleView.visibility = View.VISIBLE
            viewBinding.titleView.text = if (shiftType == 1) context.getString(R.string.you_have_open_shift_text) else context.getString(R.string.no_open_shifts_this_week)
        } else {
            viewBinding.recyclerView.visibility = View.VISIBLE
            viewBinding.titleView.visibility = View.GONE

            // A new adapter is built on every bind, so the click listener is attached to this one
            // again below.
            var adapter = GroupieAdapter()
            adapter.add(itemsSection!!)

            // Vertical scrolling is turned off so this card's list does not scroll on its own
            // inside the dashboard list.
            viewBinding.recyclerView.layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            viewBinding.recyclerView.adapter = adapter

            // Forward item clicks to the listener
            adapter.setOnItemClickListener { item, _ ->
                if (item is CustomShiftItem) {
                    listener.onShiftSelected(item)
                }
            }
        }
    }

    override fun initializeViewBinding(view: View): CardListBinding {
        return CardListBinding.bind(view)
    }

    fun setShiftItems(shiftItems: ItemGroup?) {

        // Null keeps the previous items and loadState unchanged.
        if (shiftItems == null) {
            return
        }

        this.loadState = 1

        // Each call replaces the group, so items from an earlier call are never kept.
        itemsSection = ItemGroup()

        for (i in 0 until shiftItems.itemCount) {
            // For shift type 1 only the first four items are shown
            if (i == 4 && shiftType == 1) {
                break
            }

            itemsSection!!.addItem(shiftItems.getItem(i))
        }
    }

    companion object
}
