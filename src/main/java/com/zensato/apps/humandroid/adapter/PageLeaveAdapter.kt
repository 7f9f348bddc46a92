/*
 * Shows paged leave rows plus one optional progress footer at the end, with the same footer
 * handling as the availability list. Rows are diffed through the ListItem contract: identity by
 * view type and id, content by isContentSame.
 */
package com.zensato.apps.humandroid.adapter

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.adapter.viewholder.CountViewHolder
import com.zensato.apps.humandroid.adapter.viewholder.LeaveViewHolder

class PageLeaveAdapter(private val listener: ItemClickListener<LeaveItem>) :
    PagedListAdapter<ListItem, RecyclerView.ViewHolder>(diffCallback) {

    private var footerState: Int? = null
    // The progress footer is shown only while the footer state is 0
    private val hasFooter: Boolean
        get() = footerState != null && footerState == 0

    /**
     * The pre-footer paged count is the footer's index, and a notification is sent only when the
     * footer appears or disappears.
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

    // 2 is the progress footer, 1 a leave row
    override fun getItemViewType(position: Int): Int {
        return if (hasFooter && position == itemCount - 1) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows are cast to LeaveItem, so the paged list is expected to hold only LeaveItem rows.
        if (getItemViewType(position) == 1) {
            (holder as LeaveViewHolder).bind(
                holder.itemView.context,
                (getItem(position) as LeaveItem)
            )
        } else {
            (holder as CountViewHolder).setCountVisibility(footerState)
        }
    }

    /**
     * View type 1 builds a leave row that reports clicks to the listener, and any other type
     * builds the footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            LeaveViewHolder.create(parent, listener)
        } else {
            CountViewHolder.create(parent)
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                // For LeaveItem this is equals, which ignores the described cell.
                return oldItem.isContentSame(newItem)
            }

            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                // Items of different view types are never the same item, even if their ids match.
                if (oldItem.viewType != newItem.viewType) return false

                return oldItem.id == newItem.id
            }
        }
    }
}
