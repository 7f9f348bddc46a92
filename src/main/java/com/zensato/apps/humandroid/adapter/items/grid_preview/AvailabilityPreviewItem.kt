/*
 * Grid preview row for an availability entry, showing the employee, an approval badge, preferred
 * status and a time range. Formatting is split: updateTimeText computes timeRangeText and
 * allDayText from a context and an availability, and bind only copies those into the views.
 * updateTimeText therefore has to run before bind, or the subtitle stays empty and the title shows
 * the initial empty string. getItem returns the item itself so that holders can reach it through
 * PreviewItem.
 */
package com.zensato.apps.humandroid.adapter.items.grid_preview

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.ProfileItemBinding2
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.xwray.groupie.viewbinding.BindableItem

open class AvailabilityPreviewItem(
    val availability: Availability,
    val employeeItem: EmployeeItem,
    private val itemId: Long
) : BindableItem<ProfileItemBinding2>(), PreviewItem {

    /**
     * Filled by updateTimeText; null until it runs.
     */
    var timeRangeText: String? = null
    var allDayText: String = ""

    override fun getRecordId(): String {
        return availability.id
    }

    override fun getItemId(): Long {
        return itemId
    }

    override fun getLayout(): Int {
        return StringIds.availability_preview_item
    }

    override fun bind(binding: ProfileItemBinding2, position: Int) {
        val context = binding.root.context

        // Approved takes precedence over pending; any other state gets colour value 0 and no badge
        // text.
        val color: Int
        val text: String
        if (availability.isApproved) {
            color = ContextCompat.getColor(context, ColorIds.approved)
            text = context.getString(ResourceIds2.approved)
        } else if (availability.isPending) {
            color = ContextCompat.getColor(context, ColorIds.pending)
            text = context.getString(ResourceIds2.pending)
        } else {
            color = 0
            text = ""
        }

        UiHelper.loadImageWithPlaceholder(
            context,
            employeeItem.imageUrl,
            employeeItem.employee?.employeeFirstLastName,
            binding.photo,
            ColorResolver.resolveColor(context, employeeItem.firstPositionColor)
        )

        binding.badgeText.text = text
        binding.badgeText.setTextColor(color)

        // Only the preferred flag decides which label fills dateText.
        binding.dateText.text = if (availability.isPreferred) {
            context.getString(ResourceIds2.preferred)
        } else {
            context.getString(ResourceIds2.not_preferred)
        }

        binding.subtitleText.text = timeRangeText
        binding.statusText.text = employeeItem.employee?.displayFirstLast
        binding.titleText.text = allDayText
    }

    override fun getItem(): AvailabilityPreviewItem {
        return this
    }

    override fun initializeViewBinding(view: View): ProfileItemBinding2 {
        return ProfileItemBinding2.bind(view)
    }

    /**
     * The millisecond times are divided by SECOND_IN_MILLIS because the formatters take seconds,
     * e.g. 90_000_000 ms becomes 90_000. KtAvailabilityPresenter decides all-day from the two
     * formatted time strings. An all-day entry yields just the date plus a parenthesised all-day
     * label; otherwise the text is the date, then start - end. allDayText is assigned only in the
     * all-day branch.
     */
    fun updateTimeText(context: Context, availability: Availability) {
        val availabilityStartTime =
            DateViewUtils.formatTimeInContext(context, availability.startTimeInMillis / DateUtils.SECOND_IN_MILLIS)
        val availabilityEndTime =
            DateViewUtils.formatTimeInContext(context, availability.endTimeInMillis / DateUtils.SECOND_IN_MILLIS)
        val isAllDay = KtAvailabilityPresenter.isAllDay(availabilityStartTime, availabilityEndTime)

        val availabilityDateText = StringBuffer()
        availabilityDateText.append(
            DateViewUtils.formatShortDate(availability.startTimeInMillis / DateUtils.SECOND_IN_MILLIS)
        )
        if (isAllDay) {
            allDayText = "(" + context.getString(ResourceIds2.all_day) + ")"
        } else {
            availabilityDateText.append(", ")
                .append(availabilityStartTime)
                .append(" - ")
                .append(availabilityEndTime)
        }
        timeRangeText = availabilityDateText.toString()
    }
}
