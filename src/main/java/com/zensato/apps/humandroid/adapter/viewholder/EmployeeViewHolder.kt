/*
 * RecyclerView holder that renders one PagedManageAvailabilityItem as an employee card with
 * avatar, request date caption, dates, name, status and several indicator icons. bind keeps the
 * item in a field that the click listener from init reads, so taps report the last bound item. A
 * null item leaves the card as it was, and this holder has no clear method.
 */
package com.zensato.apps.humandroid.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensato.app.core.extensions.hasEmployee
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.PagedManageAvailabilityItem
import com.zensato.apps.humandroid.databinding.EmployeeCardBinding
import com.zensato.apps.humandroid.testing.SlotRequestCell
import com.zensato.apps.humandroid.ui.ColorResolver
import com.selvavik.apps.common.extensions.setAccessibilityDescription

class EmployeeViewHolder(
    private val binding: EmployeeCardBinding,
    private val adapterItemListener: ItemClickListener<PagedManageAvailabilityItem>
) : RecyclerView.ViewHolder(binding.root) {

    private var item: PagedManageAvailabilityItem? = null

    init {
        binding.root.setOnClickListener {
            item?.let { adapterItemListener.onItemClicked(it) }
        }
    }

    fun bind(context: Context, availability: PagedManageAvailabilityItem?) {
        if (availability != null) {
            this.item = availability
            with(binding) {
                availability.displayEmployeeItem.let {
                    // Without an employee the avatar falls back to the group icon instead of a
                    // loaded image.
                    if (it.hasEmployee()) {
                        UiHelper.loadImageWithPlaceholder(context,
                            it.imageUrl,
                            it.employee.employeeFirstLastName,
                            avatar,
                            ColorResolver.resolveColor(
                                context,
                                it.firstPositionColor
                            ))
                    } else {
                        avatar.setImageResource(R.drawable.ic_group)
                    }
                }

                // The accessibility description is a SlotRequestCell keyed by the availability
                // request id, set on the content layout.
                contentLayout.setAccessibilityDescription(
                    SlotRequestCell(
                        availability.availabilityRequest.id
                    )
                )

                // The caption is the requested_on_m string, a colon and a space, then requestedOn;
                // for example a resource of Requested on and a value X gives Requested on: X.
                captionText.text =
                    context.getString(R.string.requested_on_m) + ": " + availability.requestedOn
                titleText.text = availability.startDate
                subtitleText.text = availability.dateAdditional
                badgeText.text = availability.displayEmployeeItem.employee.displayFirstLast
                detailText.text = availability.status
                // availability.index is used directly as the status text color int.
                detailText.setTextColor(availability.index)

                // Every indicator is set both ways on each bind, so a recycled card never keeps a
                // previous item's icons; the three series views always switch together.
                valueText.setVisibility(if (availability.isSeries()) View.VISIBLE else View.GONE)
                iconContainer.setVisibility(if (availability.isSeries()) View.VISIBLE else View.GONE)
                thumbnail.setVisibility(if (availability.isSeries()) View.VISIBLE else View.GONE)
                chevronIcon.setVisibility(if (availability.isHighlighted()) View.VISIBLE else View.GONE)
                arrowIcon.setVisibility(if (availability.hasNote()) View.VISIBLE else View.GONE)
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: ItemClickListener<PagedManageAvailabilityItem>
        ): EmployeeViewHolder =
            EmployeeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { EmployeeViewHolder(it, listener) }
    }
}
