/*
 * RecyclerView holder for one leave entry showing the employee avatar and name, leave dates, leave
 * type, status and a colored divider. The click listener set in init reports the last bound
 * LeaveItem, and a null leave leaves the holder untouched.
 */
package com.zensato.apps.humandroid.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.LeaveItem
import com.zensato.apps.humandroid.databinding.RoundedImageItemBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.selvavik.apps.common.extensions.setAccessibilityDescription

class LeaveViewHolder(
    private val binding: RoundedImageItemBinding,
    private val adapterItemListener: ItemClickListener<LeaveItem>
) : RecyclerView.ViewHolder(binding.root) {

    private var item: LeaveItem? = null

    init {
        binding.root.setOnClickListener {
            item?.let { adapterItemListener.onItemClicked(it) }
        }
    }

    fun bind(context: Context, leave: LeaveItem?) {
        leave?.let {
            item = it
            binding.subtitleText.setText(it.leaveDisplayDate)
            // The avatar always goes through loadImageWithPlaceholder with the employee's image
            // URL, name and first position color; there is no group-icon fallback here as in the
            // other holders.
            UiHelper.loadImageWithPlaceholder(context,
                it.employeeItem.imageUrl,
                    it.employeeItem.employee.employeeFirstLastName,
                binding.avatarImage,
                ColorResolver.resolveColor(context, it.employeeItem.firstPositionColor))
            binding.titleText.setText(it.employeeItem.employee.displayFirstLast)
            binding.footerText.setText(it.leave.leaveTypeName)
            binding.detailText.setText(it.status)
            // it.position is used as a color int for the divider background.
            binding.divider.setBackgroundColor(it.position)
            // The accessibility description goes on the content layout, not on the root.
            binding.contentLayout.setAccessibilityDescription(it.describedAllManageLeaveCell)
        }
    }

    companion object {
        /**
         * Inflates without attaching to parent, since RecyclerView adds the item view itself.
         */
        fun create(parent: ViewGroup, listener: ItemClickListener<LeaveItem>): LeaveViewHolder =
            RoundedImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { LeaveViewHolder(it, listener) }
    }
}
