/*
 * Shows a paged wall of posts and replies, each row drawn by the holder for its item's own view
 * type, plus one optional progress footer at the end. Footer presence follows the footer state.
 * Diffing matches items by view type and id, and compares content with hasSameContent.
 */
package com.zensato.apps.humandroid.adapter

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.adapter.viewholder.CountViewHolder
import com.zensato.apps.humandroid.adapter.viewholder.PostReplyViewHolder
import com.zensato.apps.humandroid.adapter.viewholder.ViewHolderListener
import com.zensato.apps.humandroid.adapter.viewholder.WallPostViewHolder

class WallPagedAdapter(private val listener: ViewHolderListener) : PagedListAdapter<PagedWallItem, RecyclerView.ViewHolder>(diffCallback) {

    private var footerState: Int ?= null
    // The progress footer is shown only while the footer state is 0
    private val hasFooter : Boolean
        get() = footerState != null && footerState == 0

    /**
     * The footer's index is the pre-footer paged count, and only a change in footer presence
     * notifies the list. For example, going from 0 to null with 15 items removes row 15.
     */
    fun setFooterState(newFooterState: Int?) {
        val prevFooter = hasFooter
        footerState = newFooterState

        val hasFooter = hasFooter
        val previousItemCount = super.getItemCount()
        if (prevFooter != hasFooter) {
            if (prevFooter) {
                notifyItemRemoved(previousItemCount)
            } else {
                notifyItemInserted(previousItemCount)
            }
        }
    }

    override fun getItemCount(): Int { return super.getItemCount() + if (hasFooter) 1 else 0 }

    // 3 is the progress footer, otherwise the item's own view type (1 post, 2 reply)
    override fun getItemViewType(position: Int): Int {
        // A null entry yields 0, which the else branches in create and bind treat like the footer,
        // building and binding a count holder.
        return if (hasFooter && position == itemCount - 1) 3
               else getItem(position)?.viewType ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Posts and replies are cast to their concrete item types, so a viewType of 1 or 2
            // must come from the matching item class.
            1 -> (holder as WallPostViewHolder).bind(holder.itemView.context, getItem(position) as PagedWallPostItem)
            2 -> (holder as PostReplyViewHolder).bind(holder.itemView.context, getItem(position) as PagedWallReplyItem)
            else -> (holder as CountViewHolder).setCountVisibility(footerState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> WallPostViewHolder.create(parent, listener)
            2 -> PostReplyViewHolder.create(parent, listener)
            else -> CountViewHolder.create(parent)
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<PagedWallItem>() {
            override fun areContentsTheSame(oldItem: PagedWallItem, newItem: PagedWallItem): Boolean {
                return oldItem.hasSameContent(newItem)
            }

            override fun areItemsTheSame(oldItem: PagedWallItem, newItem: PagedWallItem): Boolean {
                // Items of different view types never match, so a post and a reply sharing an id
                // stay distinct.
                if (oldItem.viewType != newItem.viewType) return false

                return oldItem.id == newItem.id
            }
        }
    }
}
