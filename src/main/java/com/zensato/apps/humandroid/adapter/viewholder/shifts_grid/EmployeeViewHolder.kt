/*
 * Renders an employee cell in the grid. create inflates UserRowBinding. bind records the
 * PagedGridEmployeeItem for the click handler and sets the name and accessibility text. It then
 * uses employeeId to choose between an employee layout, with an avatar and optional hours, and a
 * placeholder badge layout.
 */
package com.zensato.apps.humandroid.adapter.viewholder.shifts_grid

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.PagedGridEmployeeItem
import com.zensato.apps.humandroid.adapter.PagedItem
import com.zensato.apps.humandroid.databinding.UserRowBinding
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.selvavik.apps.common.extensions.setClickListener

/**
 * A ViewHolder for the Employee item in the grid.
 */
class EmployeeViewHolder(
    private val binding: UserRowBinding,
    private val listener: ItemClickListener<PagedItem>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null before the first bind, and clicks are ignored in that state.
     */
    private var item: PagedGridEmployeeItem? = null

    init {
        binding.root.setClickListener {
            item?.let { listener.onItemClicked(it) }
        }
    }

    fun bind(context: Context, pagedGridEmployeeItem: PagedGridEmployeeItem) {
        item = pagedGridEmployeeItem
        binding.container.setAccessibilityDescription(pagedGridEmployeeItem.describedGridEmployee)
        binding.nameText.text = pagedGridEmployeeItem.displayName

        // An employeeId of 0 selects the badge branch. For example, an item with id 0 shows the
        // badge and hides both avatar and details, while id 42 shows the avatar, hides the badge
        // and loads the image.
        if (pagedGridEmployeeItem.employeeId != 0L) {
            binding.avatarImage.visibility = View.VISIBLE
            binding.badgeImage.visibility = View.GONE
            // Hours that are empty or only whitespace, such as "  ", hide the details layout
            // instead of showing a blank label.
            if (pagedGridEmployeeItem.displayHours.isNotBlank()) {
                binding.detailsLayout.visibility = View.VISIBLE
                binding.labelText.text = pagedGridEmployeeItem.displayHours
            } else {
                binding.detailsLayout.visibility = View.GONE
            }

            // Runs on every bind of a non-zero id and loads imageUrl into avatarImage, passing
            // displayName and position along to the helper.
            UiHelper.loadImageWithPlaceholder(
                context,
                pagedGridEmployeeItem.imageUrl,
                pagedGridEmployeeItem.displayName,
                binding.avatarImage,
                pagedGridEmployeeItem.position
            )
        } else {
            // Each branch sets all three visibilities, so a reused holder switching between an
            // employee and a placeholder shows no leftover views.
            binding.detailsLayout.visibility = View.GONE
            binding.badgeImage.visibility = View.VISIBLE
            binding.avatarImage.visibility = View.GONE
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: ItemClickListener<PagedItem>
        ): EmployeeViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = UserRowBinding.inflate(layoutInflater, parent, false)
            return EmployeeViewHolder(binding, listener)
        }
    }
}
