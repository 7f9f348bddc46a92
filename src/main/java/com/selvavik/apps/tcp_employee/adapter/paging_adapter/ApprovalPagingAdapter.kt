/*
 * Paged list adapter for time segment rows, where every row is a TimeSegmentViewHolder built with
 * the approve and note callbacks passed to this adapter. Paging supplies the items, and
 * DIFF_CALLBACK matches rows by record id and redraws a row when its item no longer equals the old
 * one.
 */
package com.selvavik.apps.tcp_employee.adapter.paging_adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.selvavik.apps.tcp_employee.adapter.item_data.PagedTimeSegmentItem
import com.selvavik.apps.tcp_employee.adapter.listeners.ItemListener
import com.selvavik.apps.tcp_employee.adapter.viewholder.TimeSegmentViewHolder

class ApprovalPagingAdapter(
    private val approveListener: ItemListener<PagedTimeSegmentItem>,
    private val noteListener: ItemListener<PagedTimeSegmentItem>
) : PagingDataAdapter<PagedTimeSegmentItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet, so such a row keeps
        // whatever it showed before.
        val item = getItem(position) ?: return
        (holder as TimeSegmentViewHolder).bindItem(item)
    }

    /**
     * Every view type gets the same holder class, so the cast in onBindViewHolder always holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TimeSegmentViewHolder.create(parent, approveListener, noteListener)
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PagedTimeSegmentItem>() {
            override fun areItemsTheSame(oldItem: PagedTimeSegmentItem, newItem: PagedTimeSegmentItem): Boolean {
                // Rows with the same recordId count as one row, so a changed segment is animated
                // as an update rather than as a removal plus an insertion.
                return oldItem.itemData.recordId == newItem.itemData.recordId
            }

            override fun areContentsTheSame(oldItem: PagedTimeSegmentItem, newItem: PagedTimeSegmentItem): Boolean {
                // Relies on PagedTimeSegmentItem's equals to decide whether the row must be
                // rebound.
                return oldItem == newItem
            }
        }
    }
}
