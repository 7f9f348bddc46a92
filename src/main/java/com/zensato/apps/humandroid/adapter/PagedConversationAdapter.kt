/*
 * Shows paged conversation rows with one optional progress footer after the last paged item. Row
 * binding accepts entries that are not conversations, and the diff callback matches conversations
 * by their wrapped conversation rather than by id. Unlike the other paged adapters here, hasFooter
 * is public, so callers can read whether the footer row exists.
 */
package com.zensato.apps.humandroid.adapter

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.adapter.viewholder.CountViewHolder
import com.zensato.apps.humandroid.adapter.viewholder.ConversationViewHolder

class PagedConversationAdapter(private val listener: ItemChangeListener) : PagedListAdapter<ComparableItem, RecyclerView.ViewHolder>(diffCallback) {

    private var footerState: Int? = null

    // The progress footer is shown only while the footer state is 0
    val hasFooter: Boolean
        get() = footerState != null && footerState == 0

    /**
     * Notifies an insert or a removal at the pre-footer item count, but only when the footer's
     * presence changes.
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

    // 2 is the progress footer, 1 a conversation row
    override fun getItemViewType(position: Int): Int {
        return if (hasFooter && position == itemCount - 1) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any entry that is not a PagedConversationItem, including a null placeholder, clears the
        // holder instead of binding it.
        if (getItemViewType(position) == 1) {
            val item = getItem(position)
            if (item is PagedConversationItem) {
                (holder as ConversationViewHolder).bind(holder.itemView.context, item)
            } else {
                (holder as ConversationViewHolder).clear()
            }
        } else {
            (holder as CountViewHolder).setCountVisibility(footerState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            ConversationViewHolder.create(parent, listener)
        } else {
            CountViewHolder.create(parent)
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ComparableItem>() {
            override fun areContentsTheSame(oldItem: ComparableItem, newItem: ComparableItem): Boolean {
                // Content equality is left to each item's isContentSame.
                return oldItem.isContentSame(newItem)
            }

            // Two conversation items match when their wrapped conversations are equal, and any
            // other pair with equal view types always counts as the same item.
            override fun areItemsTheSame(oldItem: ComparableItem, newItem: ComparableItem): Boolean {
                if (oldItem.viewType != newItem.viewType) return false

                return if (oldItem is PagedConversationItem && newItem is PagedConversationItem) {
                    oldItem.conversation.conversation == newItem.conversation.conversation
                } else true
            }
        }
    }
}
