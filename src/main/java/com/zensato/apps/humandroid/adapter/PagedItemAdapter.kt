/*
 * Paged list adapter that matches keyed items across updates by view type plus id, then compares
 * them with each item's own content check. Only shift rows receive the click listener; every non-1
 * item is cast to a day item and shown by its dayId.
 */
package com.zensato.apps.humandroid.adapter

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.adapter.viewholder.ShiftRowViewHolder
import com.zensato.apps.humandroid.adapter.viewholder.TimeViewHolder

/**
 * Paged adapter where view type 1 binds a ShiftRowViewHolder and every other type binds a
 * TimeViewHolder formatted as "MMM dd, yyyy".
 */
class PagedItemAdapter(
    private val listener: ItemClickListener<PagedShiftCustomItem>
) : PagedListAdapter<PagedKeyedItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Requiring equal view types keeps items of different kinds that share an id string from
         * being matched.
         */
        val diffCallback = object : DiffUtil.ItemCallback<PagedKeyedItem>() {
            override fun areItemsTheSame(oldItem: PagedKeyedItem, newItem: PagedKeyedItem): Boolean =
                oldItem.viewType == newItem.viewType && oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PagedKeyedItem, newItem: PagedKeyedItem): Boolean =
                oldItem.hasSameContent(newItem)
        }
    }

    /**
     * Null placeholders from the paged list report type 0, so they get a TimeViewHolder.
     */
    override fun getItemViewType(position: Int) =  getItem(position)?.viewType ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unloaded placeholder positions stay unbound until their item arrives.
        val item = getItem(position) ?: return

        if (item.viewType == 1) {
            (holder as ShiftRowViewHolder).bind(holder.itemView.context, getItem(position) as PagedShiftCustomItem)
        }
        else
            (holder as TimeViewHolder).setTime((item as PagedShiftDayItem).dayId)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if(viewType == 1) ShiftRowViewHolder.create(parent, listener) else TimeViewHolder.create(parent, "MMM dd, yyyy")

}
