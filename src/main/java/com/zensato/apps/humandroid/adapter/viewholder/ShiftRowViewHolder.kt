/*
 * Binds one shift row whose content comes from a list of numeric item types. bind first hides
 * every optional view through resetViews, then walks customShiftItem.itemTypes in order and shows
 * and fills the view group for each type. Views are recycled, so the reset must run before the
 * types are applied; otherwise groups shown for an earlier item would stay visible. The root click
 * listener is set once in init and reads the item stored by the latest bind, so a rebind needs no
 * new listener.
 */
package com.zensato.apps.humandroid.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.PagedShiftCustomItem
import com.zensato.apps.humandroid.databinding.ItemShiftBinding
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.selvavik.apps.common.extensions.setClickListener

class ShiftRowViewHolder(
        private val binding: ItemShiftBinding,
        private val adapterItemListener: ItemClickListener<PagedShiftCustomItem>
) : RecyclerView.ViewHolder(binding.root) {

    companion object ShiftFactory {
        fun create(parent: ViewGroup, listener: ItemClickListener<PagedShiftCustomItem>): ShiftRowViewHolder {
            val binding = ItemShiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return ShiftRowViewHolder(binding, listener)
        }
    }

    /**
     * Stays null until the first non-null bind, so a click before that does nothing.
     */
    private var item: PagedShiftCustomItem? = null //Item read by the root click listener

    init {
        binding.root.setClickListener {
            item?.let {
                adapterItemListener.onItemClicked(it)
            }
        }
    }

    /**
     * A null item changes nothing: the views and the stored item keep whatever the last bind set.
     */
    fun bind(context: Context, item: PagedShiftCustomItem?) {
        item?.let { pagedItem ->
            resetViews(context)
            this.item = pagedItem
            val customItem = pagedItem.customShiftItem
            // The accent bar is shown on every bind; only type 8 changes its color.
            binding.accentBar.visibility = View.VISIBLE

            // Each numeric item type shows and fills its own group of views
            customItem.itemTypes.forEach {
                // Types are applied in list order, and a number with no branch, such as 13, is
                // ignored. Types 1 and 2 both set countLayout and avatarContainer, so whichever
                // comes later in the list decides which of the two stays visible.
                when(it) {
                    1 -> {
                        binding.countLayout.visibility = View.VISIBLE
                        binding.avatarContainer.visibility = View.GONE
                        // For example, completedCount 2 and totalCount 5 give "2 / 5".
                        binding.countText.text = String.format("%d / %d", customItem.completedCount, customItem.totalCount)
                    }
                    2 -> {
                        binding.countLayout.visibility = View.GONE
                        binding.avatarContainer.visibility = View.VISIBLE

                        // With no completed entries, the generic people placeholder is shown and
                        // no image is loaded.
                        if (customItem.completedCount > 0) {
                            UiHelper.loadImageWithPlaceholder(context,
                                    customItem.imageUrl,
                                    customItem.placeholder,
                                    binding.avatarImage,
                                    customItem.accentColor
                            )
                        } else {
                            binding.avatarImage.setImageResource(R.drawable.ic_people_placeholder)
                        }
                    }
                    3 -> {
                        binding.extraCountText.visibility = View.VISIBLE
                        // One completed entry is already shown as the avatar, so only the rest is
                        // counted: completedCount 4 gives "+ 3".
                        binding.extraCountText.text =
                                String.format("+ %d", customItem.completedCount - 1)//Number of extra images
                    }
                    4 -> {
                        binding.dateLayout.visibility = View.VISIBLE
                        binding.dateTopText.visibility = View.VISIBLE
                        binding.dateTopText.text = customItem.dateTopText
                        binding.dateBottomText.visibility = View.VISIBLE
                        binding.dateBottomText.text = customItem.dateBottomText
                    }
                    5 -> {
                        binding.subText.setSingleLine(customItem.singleLine)
                        binding.subText.visibility = View.VISIBLE
                        binding.subText.text = customItem.subText
                    }
                    6 -> {
                        binding.timeText.visibility = View.VISIBLE
                        binding.timeText.text = customItem.timeText
                    }
                    7 -> {
                        binding.employeeNamesText.visibility = View.VISIBLE
                        binding.employeeNamesText.text = customItem.employeeNames
                    }
                    8 -> {
                        binding.positionLayout.visibility = View.VISIBLE
                        binding.positionText.text = customItem.positionName
                        // accentColor is used directly as a color value, while labelColor,
                        // iconTintColor, badgeColor, stripeColor and backgroundColor are resource
                        // ids resolved through ContextCompat.
                        binding.accentBar.setBackgroundColor(customItem.accentColor)
                    }
                    9 -> {
                        binding.labelLayout.visibility = View.VISIBLE
                        binding.labelText.text = customItem.label
                        binding.labelText.setTextColor(ContextCompat.getColor(context, customItem.labelColor))
                        // The icon is built only for a positive resource id and tinted only for a
                        // positive tint id and a non-null drawable. With no icon id, iconImage
                        // stays hidden by the reset.
                        if (customItem.iconRes > 0) {
                            val drawable = VectorDrawableCompat.create(context.resources, customItem.iconRes, null)
                            if (customItem.iconTintColor > 0 && drawable != null) {
                                drawable.setTint(ContextCompat.getColor(context, customItem.iconTintColor))
                            }
                            binding.iconImage.visibility = View.VISIBLE
                            binding.iconImage.setImageDrawable(drawable)
                        }
                    }
                    10 -> {
                        binding.badgeText.visibility = View.VISIBLE
                        binding.badgeText.text = customItem.badgeText
                        binding.badgeText.setBackgroundColor(ContextCompat.getColor(context, customItem.badgeColor))
                    }
                    11 -> {
                        binding.stripeText.visibility = View.VISIBLE
                        binding.stripeText.text = customItem.stripeText
                        binding.stripeText.setBackgroundColor(ContextCompat.getColor(context, customItem.stripeColor))
                    }
                    12 -> {
                        binding.containerLayout.setBackgroundColor(ContextCompat.getColor(context, customItem.backgroundColor))
                    }
                    14 -> {
                        binding.tagText.setSingleLine(customItem.singleLine)
                        binding.tagLayout.visibility = View.VISIBLE
                        binding.tagText.text = customItem.tagText
                    }
                    15 -> {
                        binding.totalLayout.visibility = View.VISIBLE
                    }
                    16 -> {
                        binding.completedLayout.visibility = View.VISIBLE
                    }
                    17 -> {
                        binding.notesLayout.visibility = View.VISIBLE
                        binding.notesText.text = customItem.notesText
                    }
                    18 -> {
                        binding.taskLayout.visibility = View.VISIBLE
                        binding.taskText.text = customItem.taskText
                    }
                }
            }

            // Set on itemView so the row as a whole is described with describedItem.
            itemView.setAccessibilityDescription(customItem.describedItem)
        }
    }

    /**
     * Resets only visibility and the container background; texts, single-line settings and colors
     * are left for the type branches to overwrite when they run.
     */
    fun resetViews(context: Context) {
        // Restoring the default here undoes a type 12 background left by a previous item.
        binding.containerLayout.setBackgroundColor(ContextCompat.getColor(context, ColorIds.defaultBackground))
        binding.countLayout.visibility = View.GONE
        binding.avatarContainer.visibility = View.GONE
        binding.extraCountText.visibility = View.GONE
        binding.dateLayout.visibility = View.GONE
        binding.dateTopText.visibility = View.GONE
        binding.dateBottomText.visibility = View.GONE
        binding.subText.visibility = View.GONE
        binding.timeText.visibility = View.GONE
        binding.employeeNamesText.visibility = View.GONE
        binding.positionLayout.visibility = View.GONE
        binding.completedLayout.visibility = View.GONE
        binding.labelLayout.visibility = View.GONE
        binding.iconImage.visibility = View.GONE
        binding.badgeText.visibility = View.GONE
        binding.stripeText.visibility = View.GONE
        binding.tagLayout.visibility = View.GONE
        binding.taskLayout.visibility = View.GONE
        binding.totalLayout.visibility = View.GONE
        binding.notesLayout.visibility = View.GONE
    }
}
