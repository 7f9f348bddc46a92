/*
 * Shows the grid's add cell. create inflates AddItemBinding, and bind stores the PagedGridAddItem
 * and sets its description, icon visibility, tint and background. The click handler forwards
 * whichever item was bound last to the listener.
 */
package com.zensato.apps.humandroid.adapter.viewholder.shifts_grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.PagedGridAddItem
import com.zensato.apps.humandroid.adapter.PagedItem
import com.zensato.apps.humandroid.databinding.AddItemBinding
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.selvavik.apps.common.extensions.setClickListener

/**
 * A ViewHolder for the add item in the grid.
 */
class AddItemViewHolder(
    private val binding: AddItemBinding,
    private val listener: ItemClickListener<PagedItem>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until bind runs, and the click handler skips the listener while it is null.
     */
    private var item: PagedGridAddItem? = null

    init {
        binding.root.setClickListener {
            item?.let { listener.onItemClicked(it) }
        }
    }

    fun bind(pagedGridAddItem: PagedGridAddItem) {
        item = pagedGridAddItem
        binding.itemContent.setAccessibilityDescription(pagedGridAddItem.describedGridCreate)

        // INVISIBLE rather than GONE keeps the icon's space, so the cell keeps its layout when the
        // item is disabled.
        binding.iconImage.setVisibility(if (pagedGridAddItem.enabled) View.VISIBLE else View.INVISIBLE)
        // The tint is written only for enabled items, so a disabled item keeps whatever tint an
        // earlier bind set on the now hidden icon.
        if (pagedGridAddItem.enabled) {
            binding.iconImage.setImageTintList(pagedGridAddItem.tintList)
        }

        binding.itemContent.background = pagedGridAddItem.icon
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: ItemClickListener<PagedItem>) : AddItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = AddItemBinding.inflate(layoutInflater, parent, false)
            return AddItemViewHolder(binding, listener)
        }
    }
}
