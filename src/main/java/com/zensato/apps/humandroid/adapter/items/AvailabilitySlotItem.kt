/*
 * Builds and binds one availability row in a Groupie list. The nested Builder reads the
 * Availability once and picks the icon, tint, label, formatted times and status text. It records
 * each display switch as an integer flag, and build() copies all of this into the item. bind()
 * first hides the optional rows, then replays the flags in list order to show rows, change colors,
 * add or remove strike-through, or move the margin, so a later flag's colors override an earlier
 * one's. Clicks on the main content go to the listener, if one was set.
 */
package com.zensato.apps.humandroid.adapter.items

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zensato.app.core.model.Availability
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.adapter.AvailabilityListener
import com.zensato.apps.humandroid.databinding.AvailabilityItemBinding
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.zensato.apps.humandroid.testing.SlotCell
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.use_cases.availability.AvailabilityVisibilityFilter
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.xwray.groupie.viewbinding.BindableItem

/**
 * A list item that shows a single availability.
 */
class AvailabilitySlotItem(
    private val context: Context,
    val availability: Availability
) : BindableItem<AvailabilityItemBinding>() {
    private var icon: VectorDrawableCompat? = null
    /**
     * This is only a default tint: build() always replaces it with the tint the Builder chose in
     * init or in withHighlight.
     */
    private var iconTint: ColorStateList? = DateViewUtils.createColorStateList(
        ContextCompat.getColor(
            context, ColorIds.negativeColor
        )
    )
    /**
     * build() sets this to true when KtAvailabilityPresenter.isSameTime accepts the start and end
     * strings, and timeRange then holds the all-day label.
     */
    var expanded: Boolean = false
    private var timeRange: String? = ""
    private var textColor: Int = 0
    private var statusText: String = ""
    private var dayName: String = ""
    private var dayNumber: String = ""
    /**
     * Display switches 1 to 7, read by bind() in list order.
     */
    private var flags: List<Int> = ArrayList()
    var listener: AvailabilityListener? = null
    private var label: String = ""
    private var tracking: SlotCell? = null

    override fun getLayout(): Int {
        return StringIds.availabilityItem
    }

    override fun bind(viewBinding: AvailabilityItemBinding, position: Int) {
        // Views are recycled, so the optional rows are hidden and the label color is reset here;
        // only rows whose flag is present are shown again below.
        viewBinding.endTimeRow.visibility = View.GONE
        viewBinding.seriesRow.visibility = View.GONE
        viewBinding.statusRow.visibility = View.GONE
        viewBinding.statusView.visibility = View.GONE
        viewBinding.dayContainer.visibility = View.GONE
        viewBinding.iconView.setImageDrawable(icon)
        viewBinding.iconView.imageTintList = iconTint
        viewBinding.timeRangeView.text = timeRange
        viewBinding.labelView.text = label
        viewBinding.labelView.setTextColor(ContextCompat.getColor(context, ColorIds.defaultTextColor))
        // The root's layout params are changed in place, to 56dp left and 8dp right by default, so
        // the requestLayout() call below is needed for the new margins to take effect.
        val layoutParams = viewBinding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            DateViewUtils.dpToPx(
                context,
                56
            ), 0, DateViewUtils.dpToPx(context, 8), 0
        )
        // Example: a highlighted item whose status is not hidden has flags [6, 2]. Flag 6 sets the
        // time text to the default color and removes the strike-through, then flag 2 recolors the
        // time, label and status with the highlight color.
        for (flag in flags) {
            when (flag) {
                // End time
                1 -> viewBinding.endTimeRow.visibility = View.VISIBLE
                // Highlight
                2 -> {
                    val color = ContextCompat.getColor(context, ColorIds.highlightColor)
                    viewBinding.timeRangeView.setTextColor(color)
                    viewBinding.labelView.setTextColor(color)
                    viewBinding.statusView.setTextColor(color)
                }
                // Day info
                3 -> {
                    viewBinding.dayContainer.visibility = View.VISIBLE
                    viewBinding.dayNameView.text = dayName
                    viewBinding.dayNumberView.text = dayNumber
                    // The day column takes up the left space, so the left margin shrinks from 56dp
                    // to 8dp.
                    layoutParams.setMargins(
                        DateViewUtils.dpToPx(
                            context,
                            8
                        ), 0, DateViewUtils.dpToPx(context, 8), 0
                    )
                }
                // Is Series
                4 -> viewBinding.seriesRow.visibility = View.VISIBLE
                // Is Denied
                5 -> {
                    // textColor is the negative color set in Builder.init, or the highlight color
                    // if withHighlight(true) ran after init.
                    viewBinding.timeRangeView.setTextColor(textColor)
                    viewBinding.timeRangeView.paintFlags = viewBinding.timeRangeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                // No strike-through
                6 -> {
                    viewBinding.timeRangeView.setTextColor(ContextCompat.getColor(context, ColorIds.defaultTextColor))
                    // Clears only the strike-through bit and keeps the other paint flags; this
                    // matters because a recycled view may still carry the bit from a rejected row.
                    viewBinding.timeRangeView.paintFlags = viewBinding.timeRangeView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                // Has Status
                7 -> {
                    viewBinding.statusRow.visibility = View.VISIBLE
                    viewBinding.statusView.visibility = View.VISIBLE
                    viewBinding.statusView.setTextColor(textColor)
                    viewBinding.statusView.text = statusText
                }
            }
        }
        viewBinding.rootLayout.requestLayout()
        viewBinding.mainContent.setOnClickListener { view: View -> onItemClick(view) }
        // tracking is null unless withTracking was called on the Builder.
        viewBinding.mainContent.setAccessibilityDescription(tracking)
    }

    override fun initializeViewBinding(view: View): AvailabilityItemBinding {
        return AvailabilityItemBinding.bind(view)
    }

    /**
     * Does nothing when no listener was set.
     */
    private fun onItemClick(view: View) {
        if (listener != null) {
            listener!!.onAvailabilitySelected(availability)
        }
    }

    /**
     * Reads the availability once in init. The with* calls add flags and may overwrite fields, so
     * build() must come last.
     */
    class Builder(
        private val context: Context,
        statusDisplayUseCase: AvailabilityVisibilityFilter,
        private val availability: Availability
    ) {
        private var tracking: SlotCell? = null
        private var listener: AvailabilityListener? = null
        /**
         * Passed to the built item by reference, not copied, so with* calls made after build()
         * also change that item's flags.
         */
        private val flags: MutableList<Int> = ArrayList()

        private var dayName: String = ""
        private var dayNumber: String = ""
        private var statusText: String = ""

        /**
         * Both are formatted in init. withEndTime(true) replaces endTime with a weekday-prefixed
         * form, and that form is also what build() passes to isSameTime.
         */
        private var startTime: String
        private var endTime: String?
        private var label: String = ""

        private var icon: VectorDrawableCompat?
        private var iconTint: ColorStateList?
        private var textColor: Int = 0

        init {
            // A non-empty series_id marks the row as part of a series, which is flag 4.
            if (!TextUtils.isEmpty(availability.series_id)) {
                flags.add(4)
            }
            var iconRes: Int
            var colorRes: Int
            // Preferred availabilities get the preferred icon, color and label; all others get the
            // unavailable icon and label with the negative color.
            if (availability.isPreferred) {
                iconRes = StyleIds.preferredIcon
                colorRes = ColorIds.preferredColor
                label = context.getString(ResourceIds2.preferredLabel)
            } else {
                iconRes = StyleIds.unavailableIcon
                colorRes = ColorIds.negativeColor
                label = context.getString(ResourceIds2.unavailableLabel)
            }
            icon = VectorDrawableCompat.create(context.resources,
                iconRes,
                null)
            iconTint = DateViewUtils.createColorStateList(
                ContextCompat.getColor(
                    context,
                    colorRes
                )
            )
            // The .time values are divided by 1000 before formatting, and every formatter call in
            // this builder does the same.
            startTime = DateViewUtils.formatTimeInContext(context, availability.start_time.time / 1000)
            endTime =
                DateViewUtils.formatTimeInContext(context, availability.end_time.time / 1000)
            // When isHidden returns true, the status row is shown (flag 7) with approved, rejected
            // or pending text and color, and either flag 5 or flag 6 is added; otherwise only flag
            // 6 is added. Either way every built item carries 5 or 6, so bind() always sets the
            // time color and the strike-through state.
            if (statusDisplayUseCase.isHidden(availability)) {
                flags.add(7)
                statusText = if (availability.isApproved) {
                    context.getString(ResourceIds2.approvedLabel)
                } else if (availability.isRejected) {
                    context.getString(ResourceIds2.rejectedLabel)
                } else {
                    context.getString(ResourceIds2.pendingLabel)
                }
                if (availability.isRejected) {
                    flags.add(5)
                } else {
                    flags.add(6)
                }
                textColor = if (availability.isApproved) {
                    ContextCompat.getColor(context, ColorIds.approvedColor)
                } else if (availability.isRejected) {
                    ContextCompat.getColor(context, ColorIds.negativeColor)
                } else {
                    ContextCompat.getColor(context, ColorIds.pendingColor)
                }
            } else {
                flags.add(6)
            }
        }

        /**
         * The SlotCell takes the id of the availability passed to this method, not the builder's
         * own availability, together with viewedAt.
         */
        fun withTracking(availability: Availability, viewedAt: Long): Builder {
            this.tracking = SlotCell(
                availability.id,
                viewedAt
            )
            return this
        }

        fun withEndTime(show: Boolean): Builder {
            if (show) {
                flags.add(1)
                // Replaces the plain end time with the weekday and the time, so the range reads
                // start, then weekday and end.
                endTime = DateViewUtils.formatWeekdayInUserZone(availability.end_time.time / 1000) + ", " +
                        DateViewUtils.formatTimeInContext(context, availability.end_time.time / 1000)
            }
            return this
        }

        fun withHighlight(highlight: Boolean): Builder {
            if (highlight) {
                flags.add(2)
                // Overwrites the status color chosen in init, and the icon tint is rebuilt from
                // the same color.
                textColor = ContextCompat.getColor(context, ColorIds.highlightColor)
                iconTint = DateViewUtils.createColorStateList(textColor)
            }
            return this
        }

        fun withListener(listener: AvailabilityListener): Builder {
            this.listener = listener
            return this
        }

        fun withDayInfo(show: Boolean): Builder {
            if (show) {
                flags.add(3)
                // Both values come from the start time, so a range that crosses midnight shows the
                // start day.
                dayName = DateViewUtils.formatWeekdayInUserZone(availability.start_time.time / 1000)
                dayNumber = DateViewUtils.formatDayInUserZone(availability.start_time.time / 1000)
            }
            return this
        }

        fun build(): AvailabilitySlotItem {
            val item =
                AvailabilitySlotItem(context, availability)
            item.flags = flags
            item.icon = icon
            item.iconTint = iconTint
            item.dayName = dayName
            item.dayNumber = dayNumber
            // Example: when isSameTime rejects the pair, a start of "9:00" and an end of "17:00"
            // give "9:00 - 17:00"; when it accepts them, the all-day label is shown instead.
            item.expanded = KtAvailabilityPresenter.isSameTime(startTime!!, endTime!!)
            item.timeRange = if (item.expanded) context.getString(ResourceIds2.allDayLabel) else "$startTime - $endTime"
            item.statusText = statusText
            item.textColor = textColor
            item.label = label
            item.listener = listener
            item.tracking = tracking
            return item
        }
    }

    companion object
}
