/*
 * Binds one wall post row from a PagedWallPostItem into the RoundedAvatarItemBinding layout, which
 * the factory inflates and pairs with a ViewHolderListener. The post title is rendered as HTML
 * into timeText and the post body into titleText, and each is hidden when its text is empty.
 * Pinned items get an arrow that reports the post id and title, and editable items get an icon
 * that reports a like toggle with false. The avatar reports the employee, and every listener
 * captures the item bound at that time.
 */
package com.zensato.apps.humandroid.adapter.viewholder

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zensato.app.core.util.StringHelper
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.adapter.PagedWallPostItem
import com.zensato.apps.humandroid.databinding.RoundedAvatarItemBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils

class WallPostViewHolder(private val binding: RoundedAvatarItemBinding, private val listener: ViewHolderListener) : RecyclerView.ViewHolder(binding.root) {

    companion object WallPostFactory {
        fun create(parent: ViewGroup, listener: ViewHolderListener): WallPostViewHolder {
            val binding = RoundedAvatarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WallPostViewHolder(binding, listener)
        }
    }

    fun bind(context: Context, item: PagedWallPostItem?) {
        if (item != null) {
            val wallPost = item.wallPost
            val employeeItem = item.employeeItem

            UiHelper.loadImageWithPlaceholder(context,
                    employeeItem.imageUrl,
                    employeeItem.employee.employeeFirstLastName,
                    binding.avatar,
                    ColorResolver.resolveColor(context, employeeItem.firstPositionColor.toLong()))
            binding.subtitleText.text = DateViewUtils.formatDateTime(context, wallPost.postTS.toLong())
            binding.nameText.text = employeeItem.employee.displayFirstLast
            // TextUtils.isEmpty counts both null and "" as empty, so either one hides timeText.
            binding.timeText.visibility = if(!TextUtils.isEmpty(wallPost.titleFormatted)) View.VISIBLE else View.GONE
            binding.timeText.text = StringHelper.toHtml(wallPost.titleFormatted)
            // Visibility and the shown text both follow postFormatted, rendered as HTML.
            binding.titleText.visibility = if(!TextUtils.isEmpty(wallPost.postFormatted)) View.VISIBLE else View.GONE
            binding.titleText.text = StringHelper.toHtml(wallPost.postFormatted)
            // Lets taps on links in the HTML-rendered body open them; without it the links would
            // show but not respond.
            binding.titleText.movementMethod = LinkMovementMethod.getInstance()
            // INVISIBLE rather than GONE keeps the badge's space for non-sticky posts, so the row
            // layout keeps the same width.
            binding.badge.visibility = if(wallPost.sticky) View.VISIBLE else View.INVISIBLE

            if (!item.isPinned) {
                binding.arrow.visibility = View.GONE
            } else {
                binding.arrow.visibility = View.VISIBLE
                // The arrow passes titleFormatted itself, not the HTML-rendered text shown in
                // timeText.
                binding.arrow.setOnClickListener { listener.onPostTitleClicked(wallPost.id, wallPost.titleFormatted) }
            }

            if (!item.isEditable) {
                binding.icon.visibility = View.GONE
            } else {
                binding.icon.visibility = View.VISIBLE
                // This icon reports a like toggle with false for the post id, while the reply
                // holder's like button reports true.
                binding.icon.setOnClickListener { listener.onLikeToggled(wallPost.id, false) }
            }

            // Set again on every bind, so a recycled holder reports the employee of its current
            // post.
            binding.avatar.setOnClickListener { listener.onEmployeeClicked(employeeItem) }
            binding.containerLayout.setBackgroundColor(ContextCompat.getColor(context,
                    if (item.isRead) ColorIds.highlightedBackground else ColorIds.defaultBackground))
        }
    }
}
