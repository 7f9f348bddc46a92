/*
 * Renders a leave cell in the grid. create inflates LeaveBinding. bind stores the
 * PagedGridLeaveItem that the click handler later forwards to the listener. It then fills the
 * status text and either the time footer or the label, using gridLeaveItemData.
 */
package com.zensato.apps.humandroid.adapter.viewholder.shifts_grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.PagedGridLeaveItem
import com.zensato.apps.humandroid.adapter.PagedItem
import com.zensato.apps.humandroid.databinding.LeaveBinding
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.selvavik.apps.common.extensions.setClickListener

/**
 * A ViewHolder for the Leave item in the grid.
 */
class LeaveViewHolder(
    private val binding: LeaveBinding,
    private val listener: ItemClickListener<PagedItem>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until bind, so clicks before that do not reach the listener.
     */
    private var item: PagedGridLeaveItem? = null

    init {
        binding.root.setClickListener {
            item?.let { listener.onItemClicked(it) }
        }
    }

    fun bind(pagedGridLeaveItem: PagedGridLeaveItem) {
        item = pagedGridLeaveItem
        val data = pagedGridLeaveItem.gridLeaveItemData
        binding.itemContent.setAccessibilityDescription(pagedGridLeaveItem.describedGridLeave)
        binding.valueText.apply {
            text = data.statusText
            // The text colour is read from data.position as given.
            setTextColor(data.position)
        }

        // Here clickable rows get the footer with startTime and endTime and the label is hidden,
        // while non-clickable rows show only the label. Each branch sets both visibilities, so
        // reused views do not carry over the previous row's layout.
        if (data.clickable) {
            binding.footerLayout.visibility = View.VISIBLE
            binding.labelText.visibility = View.GONE
            binding.badgeText.text = data.startTime
            binding.captionText.text = data.endTime
        } else {
            binding.footerLayout.visibility = View.GONE
            binding.labelText.visibility = View.VISIBLE
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: ItemClickListener<PagedItem>
        ): LeaveViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = LeaveBinding.inflate(layoutInflater, parent, false)
            return LeaveViewHolder(binding, listener)
        }
    }
}
