/*
 * Paged RecyclerView adapter that shows leave rows and, while its state is 0, one extra footer row
 * after them. The row type is chosen by position: only the last row can be the footer, and it
 * binds the current state. setState toggles the footer and sends a single insert or remove
 * notification at the index equal to the paged item count.
 */
package com.zensato.apps.humandroid.adapter

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.zensato.apps.humandroid.adapter.viewholder.LeaveViewHolder
import com.zensato.apps.humandroid.adapter.viewholder.ListFooterViewHolder

private const val DATA_VIEW_TYPE = 1

private const val FOOTER_VIEW_TYPE = 2

/** A RecyclerView Adapter that displays a [LeaveItem]. */
class LeaveAdapter(private val listener: AdapterItemListener<LeaveItem>) :
    PagedListAdapter<LeaveItem, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Null or any nonzero value hides the footer; only 0 shows it.
     */
    private var state: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DATA_VIEW_TYPE) {
            LeaveViewHolder.create(parent, listener::onItemClicked)
        } else {
            ListFooterViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == DATA_VIEW_TYPE) {
            (holder as LeaveViewHolder).bind(holder.itemView.context, getItem(position))
        } else {
            (holder as ListFooterViewHolder).bind(state)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 paged items and state 0, itemCount is 11, so position 10 is the footer and
        // positions 0 to 9 are leave rows.
        return if (hasExtraRow() && position == itemCount - 1) FOOTER_VIEW_TYPE else DATA_VIEW_TYPE
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    // The footer row is shown only while the state is 0.
    private fun hasExtraRow(): Boolean {
        return state != null && state == 0
    }

    fun setState(state: Int?) {
        // Footer visibility is captured before the state changes, so the adapter can tell whether
        // the row appeared, disappeared or stayed put.
        val previousState = this.hasExtraRow()
        this.state = state
        val hasExtraRow = this.hasExtraRow()
        // The paged count excludes the footer, so it is the footer's index; with 5 leave rows the
        // footer sits at position 5.
        val totalItemCount = super.getItemCount()

        if (previousState != hasExtraRow) {
            if (previousState) {
                notifyItemRemoved(totalItemCount)
            } else {
                notifyItemInserted(totalItemCount)
            }
        }
    }

    companion object {
        /** A common definition of a DiffUtil.ItemCallback for LeaveItem. */
        val DiffCallback = object : DiffUtil.ItemCallback<LeaveItem>() {
            override fun areItemsTheSame(oldItem: LeaveItem, newItem: LeaveItem): Boolean {
                // Rows are the same item when their leave ids match, even if other fields differ.
                return oldItem.leave.id == newItem.leave.id
            }

            override fun areContentsTheSame(
                oldItem: LeaveItem,
                newItem: LeaveItem
            ): Boolean {
                // LeaveItem equality, so a change in any field but the described cell rebinds the row.
                return oldItem == newItem
            }
        }
    }
}
