/*
 * Supplies the grid cell that has no bound data. The factory inflates the empty-item layout. The
 * holder hands a freshly built PagedGridEmptyItem to the listener on each click, so it never needs
 * a bind step.
 */
package com.zensato.apps.humandroid.adapter.viewholder.shifts_grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.PagedGridEmptyItem
import com.zensato.apps.humandroid.adapter.PagedItem
import com.selvavik.apps.common.extensions.setClickListener

/**
 * A ViewHolder for the empty cell in the grid; a click reports a new empty item.
 */
class AddButtonViewHolder(
    view: View,
    listener: ItemClickListener<PagedItem>
) : RecyclerView.ViewHolder(view) {

    init {
        view.setClickListener {
            listener.onItemClicked(PagedGridEmptyItem())
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: ItemClickListener<PagedItem>
        ): AddButtonViewHolder {
            // Passing parent with attachToRoot false lets the inflater read the parent's layout
            // params and leaves attaching the view to RecyclerView.
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.paged_grid_empty_item,
                parent,
                false
            )
            return AddButtonViewHolder(view, listener)
        }
    }
}
