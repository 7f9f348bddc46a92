/*
 * Renders a shift cell in the grid. create inflates ShiftBinding. bind stores the
 * PagedGridShiftItem for the click handler, writes the start and end times through bindTime and
 * sets the background from gridShiftItemData.icon. It shows an open indicator, styled from
 * openData, only when that data is present.
 */
package com.zensato.apps.humandroid.adapter.viewholder.shifts_grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.PagedGridShiftItem
import com.zensato.apps.humandroid.adapter.PagedItem
import com.zensato.apps.humandroid.databinding.ShiftBinding
import com.zensato.apps.humandroid.ui.item_factories.GridShiftItemData
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.selvavik.apps.common.extensions.setClickListener

/**
 * A ViewHolder for the Shift item in the grid.
 */
class ShiftViewHolder(
    private val binding: ShiftBinding,
    private val adapterItemListener: ItemClickListener<PagedItem>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until bind runs, and the click handler does nothing while it is null.
     */
    private var item: PagedGridShiftItem? = null

    init {
        binding.root.setClickListener {
            item?.let { adapterItemListener.onItemClicked(it) }
        }
    }

    fun bind(pagedGridShiftItem: PagedGridShiftItem) {
        item = pagedGridShiftItem
        val shiftData = pagedGridShiftItem.gridShiftItemData
        bindTime(shiftData, binding.timeStart, shiftData.startTime)
        bindTime(shiftData, binding.timeEnd, shiftData.endTime)
        binding.itemContent.background = shiftData.icon

        val openData = shiftData.openData
        binding.itemContent.setAccessibilityDescription(pagedGridShiftItem.describedGridShift)
        // A null openData hides the indicator as INVISIBLE, which keeps its space in the layout. A
        // non-null openData sets the background tint, icon tint, text and text colour on every
        // bind.
        if (openData != null) {
            binding.openIndicator.visibility = View.VISIBLE
            binding.openIndicator.background.setTint(openData.backgroundColor)
            binding.openIcon.imageTintList = openData.iconTintList
            binding.openText.text = openData.openText
            binding.openText.setTextColor(openData.textColor)
        } else {
            binding.openIndicator.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets the view back to VISIBLE on each call, so a time view is shown whatever state a reused
     * holder left it in. A null text leaves the view empty, and both times take their colour from
     * shiftData.position.
     */
    private fun bindTime(shiftData: GridShiftItemData, view: TextView, text: CharSequence?) {
        view.visibility = View.VISIBLE
        view.text = text
        view.setTextColor(shiftData.position)
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: ItemClickListener<PagedItem>
        ): ShiftViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ShiftBinding.inflate(layoutInflater, parent, false)
            return ShiftViewHolder(binding, listener)
        }
    }
}
