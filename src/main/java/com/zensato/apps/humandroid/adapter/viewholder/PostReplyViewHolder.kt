/*
 * Binds one wall reply row. The factory inflates the ItemPostReplyBinding layout and pairs it with
 * a ViewHolderListener, and bind fills the avatar, time, name and body from a PagedWallReplyItem.
 * Taps on the avatar, and on the like button for pinned items, go to the listener with the reply's
 * data captured at bind time. A null item leaves the row as it was.
 */
package com.zensato.apps.humandroid.adapter.viewholder

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.adapter.PagedWallReplyItem
import com.zensato.apps.humandroid.databinding.ItemPostReplyBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils

class PostReplyViewHolder(private val binding: ItemPostReplyBinding, private val listener: ViewHolderListener) : RecyclerView.ViewHolder(binding.root) {

    companion object PostReplyFactory {
        fun create(parent: ViewGroup, listener: ViewHolderListener): PostReplyViewHolder {
            // Inflating with attachToRoot false lets the RecyclerView add the view itself, while
            // the parent still supplies the layout params.
            val binding = ItemPostReplyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PostReplyViewHolder(binding, listener)
        }
    }

    fun bind(context: Context, item: PagedWallReplyItem?) {
        if (item != null) {
            val postReply = item.postReply
            val employeeItem = item.employeeItem

            UiHelper.loadImageWithPlaceholder(context,
                    employeeItem.imageUrl,
                    employeeItem.employee.employeeFirstLastName,
                    binding.avatarView,
                    ColorResolver.resolveColor(context, employeeItem.firstPositionColor.toLong()))

            binding.timeText.text = DateViewUtils.formatDateTime(context, postReply.replyTS)
            binding.nameText.text = employeeItem.employee.displayFirstLast
            binding.bodyText.text = postReply.commentFormatted
            // LinkMovementMethod makes link spans in the formatted comment respond to taps;
            // without it the links would show but do nothing when tapped.
            binding.bodyText.movementMethod = LinkMovementMethod.getInstance()

            // The like button shows only for pinned items, and its click always reports true as
            // the like flag for this reply's id.
            if (!item.isPinned) {
                binding.likeButton.visibility = View.GONE
            } else {
                binding.likeButton.visibility = View.VISIBLE
                binding.likeButton.setOnClickListener { listener.onLikeToggled(postReply.id, true) }
            }

            // Listeners are set again on every bind, so a recycled holder reports the employee of
            // the item it now shows.
            binding.avatarView.setOnClickListener { listener.onEmployeeClicked(employeeItem) }
            // A true isRead gets the highlighted background; otherwise the default one.
            binding.containerLayout.setBackgroundColor(ContextCompat.getColor(context,
                    if (item.isRead) ColorIds.highlightedBackground else ColorIds.defaultBackground))
        }
    }
}
