/*
 * Shows paged availability items as employee rows, with one optional progress footer after the
 * last paged item. The state passed to setFooterState decides whether that extra row exists. Item
 * count, view type and binding all read the same state, and each change is announced to the list
 * so its rows stay in step with the count.
 */
package com.zensato.apps.humandroid.adapter

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.adapter.viewholder.CountViewHolder
import com.zensato.apps.humandroid.adapter.viewholder.EmployeeViewHolder

/**
 * Paged adapter that manages [PagedManageAvailabilityItem] items
 */
class ListItemAdapter(private val listener: ItemClickListener<PagedManageAvailabilityItem>) :
    PagedListAdapter<PagedManageAvailabilityItem, RecyclerView.ViewHolder>(diffCallback) {

    private var footerState: Int? = null

    // The progress footer is shown only while the footer state is 0
    private val hasFooter: Boolean
        get() = footerState != null && footerState == 0

    /**
     * The footer always sits at the index equal to the paged item count, so that count is where it
     * is inserted or removed. For example, with 20 items, moving from null to 0 inserts at 20,
     * while moving from 0 to 0 or from 1 to 2 notifies nothing.
     */
    fun setFooterState(newFooterState: Int?) {
        val hadFooter = hasFooter
        footerState = newFooterState

        val hasFooter = hasFooter
        val previousItemCount = super.getItemCount()
        if (hadFooter != hasFooter) {
            if (hadFooter) {
                notifyItemRemoved(previousItemCount)
            } else {
                notifyItemInserted(previousItemCount)
            }
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasFooter) 1 else 0
    }

    // 2 is the progress footer, 1 an employee row
    override fun getItemViewType(position: Int): Int {
        // itemCount includes the footer, so with 20 items and a footer only position 20 is the
        // footer.
        return if (hasFooter && position == itemCount - 1) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            (holder as EmployeeViewHolder).bind(holder.itemView.context, getItem(position))
        } else {
            (holder as CountViewHolder).setCountVisibility(footerState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            EmployeeViewHolder.create(parent, listener)
        } else {
            CountViewHolder.create(parent)
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<PagedManageAvailabilityItem>() {
            override fun areContentsTheSame(
                oldItem: PagedManageAvailabilityItem,
                newItem: PagedManageAvailabilityItem
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: PagedManageAvailabilityItem,
                newItem: PagedManageAvailabilityItem
            ): Boolean {
                // Rows are the same item when their availability requests are equal, and content
                // compares the whole item with equals.
                return oldItem.availabilityRequest == newItem.availabilityRequest
            }
        }
    }
}
