/*
 * Renders one sticky day header row for a date list. The constructor fixes the weekday and
 * day-number strings and resolves every color and tint once, and bind then paints the row from the
 * today, active, hidden, highlighted and visible flags. Taps are reported to the
 * AvailabilityListener given through setDateListener, so that setter must run before a tap for
 * anything to be reported.
 */
package com.zensato.apps.humandroid.adapter.items

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.adapter.StickyItem
import com.zensato.apps.humandroid.databinding.ImageTextRowBinding
import com.zensato.apps.humandroid.testing.CreateSlotCell
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Date

/**
 * Data item representing a custom date header.
 */
class DateHeaderItem(
    private val context: Context,
    private val date: Date,
    private val today: Boolean,
    private val hidden: Boolean,
    private val highlighted: Boolean,
    private val visible: Boolean
) : BindableItem<ImageTextRowBinding>(), StickyItem {

    private val dayName: String
    private val dayNumber: String
    private val selectedColor: Int
    private val textColor: Int
    private val defaultColor: Int
    private val accentColor: Int
    private val selectedTint: ColorStateList
    private val defaultTint: ColorStateList
    /**
     * Null until setDateListener is called; a tap while it is null reports nothing.
     */
    private var dateListener: com.zensato.apps.humandroid.adapter.AvailabilityListener? = null
    /**
     * Set only by activate and never cleared here; it takes effect at the next bind, so the caller
     * must rebind after activating.
     */
    private var active = false
    private val tracker: CreateSlotCell

    init {
        // Date.getTime is in milliseconds while the formatters take seconds, so the value is
        // divided by 1000 with integer truncation, e.g. 90_500 ms becomes 90 s.
        dayName = DateViewUtils.formatWeekdayInUserZone(date.getTime() / 1000L)
        dayNumber = DateViewUtils.formatDayInUserZone(date.getTime() / 1000L)
        selectedColor = ContextCompat.getColor(context, ColorIds.today_text)
        textColor = ContextCompat.getColor(context, ColorIds.day_name_text)
        defaultColor = ContextCompat.getColor(context, ColorIds.day_number_text)
        accentColor = ContextCompat.getColor(context, ColorIds.highlight_accent)
        selectedTint = DateViewUtils.createColorStateList(selectedColor)
        // The default icon tint is built from the accent color, not from defaultColor.
        defaultTint = DateViewUtils.createColorStateList(accentColor)
        tracker = CreateSlotCell(date.getTime())
    }

    override fun isSticky(): Boolean = true

    override fun getLayout(): Int = StringIds.image_text_row

    fun activate() { active = true }

    override fun bind(viewBinding: ImageTextRowBinding, position: Int) {
        viewBinding.valueText.text = dayName
        viewBinding.subtitleText.text = dayNumber
        viewBinding.titleText.visibility = if (hidden) android.view.View.INVISIBLE else android.view.View.VISIBLE

        // Today's row and an activated row are not clickable, and the same captured flag also
        // guards the click handler, so both stay in step for this bind.
        val shouldCheck = !today && !active
        viewBinding.contentLayout.isClickable = shouldCheck
        viewBinding.iconView.visibility = if (!visible) android.view.View.GONE else android.view.View.VISIBLE

        // Setup the text colors and images.
        if (today) {
            viewBinding.subtitleText.setTextColor(selectedColor)
            viewBinding.valueText.setTextColor(selectedColor)
            viewBinding.titleText.setTextColor(selectedColor)
            viewBinding.iconView.imageTintList = selectedTint
        } else if (active) {
            viewBinding.subtitleText.setTextColor(defaultColor)
            viewBinding.valueText.setTextColor(textColor)
            viewBinding.titleText.setTextColor(textColor)
            viewBinding.iconView.imageTintList = selectedTint // selected tint
        } else {
            viewBinding.subtitleText.setTextColor(defaultColor)
            viewBinding.valueText.setTextColor(textColor)
            viewBinding.titleText.setTextColor(textColor)
            viewBinding.iconView.imageTintList = defaultTint // default tint
        }

        // Runs after the state colors, so highlighting overrides the subtitle and value text
        // colors in every state but leaves the title color chosen above.
        if (highlighted) {
            viewBinding.subtitleText.setTextColor(accentColor)
            viewBinding.valueText.setTextColor(accentColor)
            viewBinding.divider.setBackgroundColor(accentColor)
        } else {
            viewBinding.divider.setBackgroundColor(ContextCompat.getColor(context, ColorIds.divider))
        }

        viewBinding.contentLayout.setOnClickListener {
            if (!shouldCheck) return@setOnClickListener
            // When the icon is hidden the tap cancels through onCancel instead of selecting the
            // date.
            if (!visible) {
                dateListener?.onCancel()
                return@setOnClickListener
            }
            dateListener?.onDateSelected2(date)
        }
        viewBinding.contentLayout.setAccessibilityDescription(tracker)
    }

    fun getDate(): Date = date

    override fun initializeViewBinding(view: android.view.View): ImageTextRowBinding = ImageTextRowBinding.bind(view)

    fun setDateListener(listener: com.zensato.apps.humandroid.adapter.AvailabilityListener?) {
        this.dateListener = listener
    }
}
