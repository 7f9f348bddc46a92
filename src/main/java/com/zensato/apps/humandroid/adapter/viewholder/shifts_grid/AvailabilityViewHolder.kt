/*
 * Renders an availability cell in the grid. create inflates DetailRowBinding. bind records the
 * PagedGridAvailabilityItem that the click handler passes to the listener. It then fills the
 * status text and chooses between the time footer and the label, using gridAvailabilityItemData.
 */
package com.zensato.apps.humandroid.adapter.viewholder.shifts_grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.PagedGridAvailabilityItem
import com.zensato.apps.humandroid.adapter.PagedItem
import com.zensato.apps.humandroid.databinding.DetailRowBinding
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.selvavik.apps.common.extensions.setClickListener

/**
 * A ViewHolder for the Availability item in the grid.
 */
class AvailabilityViewHolder(
    private val binding: DetailRowBinding,
    private val listener: ItemClickListener<PagedItem>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the item from the latest bind, which replaces it each time the holder is reused, so a
     * click reports the row currently shown; before any bind it is null and clicks are ignored.
     */
    private var item: PagedGridAvailabilityItem? = null

    init {
        binding.root.setClickListener {
            item?.let { listener.onItemClicked(it) }
        }
    }

    fun bind(pagedGridAvailabilityItem: PagedGridAvailabilityItem) {
        item = pagedGridAvailabilityItem
        val data = pagedGridAvailabilityItem.gridAvailabilityItemData
        binding.rootLayout.setAccessibilityDescription(pagedGridAvailabilityItem.describedGridAvailability)
        binding.valueText.apply {
            text = data.statusText
            // The text colour is read from data.position as given.
            setTextColor(data.position)
        }

        // Non-clickable rows show the footer with startTime and endTime and hide the label, while
        // clickable rows show only the label. Both branches set both visibilities, so a reused
        // holder does not keep the previous row's layout.
        if (!data.clickable) {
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
        ): AvailabilityViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = DetailRowBinding.inflate(layoutInflater, parent, false)
            return AvailabilityViewHolder(binding, listener)
        }
    }
}
