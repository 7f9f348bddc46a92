/*
 * Renders one selectable shift row for a trade: a title, an avatar and optional sections chosen by
 * the shift's item type codes. A header tap toggles selected, shows or hides the details layout
 * when expanded is set, and reports the change to the hosting context if it implements
 * ShiftItemListener. The notes button hands the stored notes to that same listener. bind hides all
 * optional views before revealing the ones that apply, because views are reused.
 */
package com.zensato.apps.humandroid.adapter.items

import android.view.View
import androidx.core.content.ContextCompat
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.LayoutIds
import com.zensato.apps.humandroid.databinding.ShiftItemBinding3
import com.xwray.groupie.viewbinding.BindableItem

class TradeReceiverItem(
    private val customShiftItem: CustomShiftItem
) : BindableItem<ShiftItemBinding3>() {
    var shiftId: Long = 0
    /**
     * Set through setDetailsVisible. It only ever reveals the time and date panel, since
     * hideOptionalViews has already hidden it.
     */
    private var showDetails = false
    /**
     * Changes only through header taps. It is kept on the item, so a later rebind restores the
     * details visibility.
     */
    private var selected = false
    var expanded = false
    private var notes: List<String> = ArrayList<String>()
    var statusCode = 0
    /**
     * When false, header taps are ignored and the row uses the disabled background colour.
     */
    var isEnabled = true
    val title: String
        get() = customShiftItem.employeeNames

    fun setDetailsVisible(showDetails: Boolean) {
        this.showDetails = showDetails
    }

    /**
     * A null list keeps the previous notes, so the notes button state depends on the last non-null
     * list set.
     */
    fun setNotes(notes: List<String>?) {
        if (notes != null) {
            this.notes = notes
        }
    }

    override fun getLayout(): Int {
        return LayoutIds.shiftItem
    }

    override fun bind(viewBinding: ShiftItemBinding3, itemPosition: Int) {
        val context = viewBinding.root.context
        // The details layout shows only when both expanded and selected are true. For example,
        // expanded = true with selected = false keeps it hidden until a tap.
        viewBinding.detailsLayout.visibility =
            if (expanded && selected) View.VISIBLE else View.GONE
        viewBinding.headerRow.setOnClickListener {
            if (!isEnabled) {
                return@setOnClickListener
            }
            // Selection flips even when expanded is false. In that case only the listener learns
            // of the change, and the details stay hidden.
            selected = !selected
            if (expanded) {
                viewBinding.detailsLayout.visibility = if (selected) View.VISIBLE else View.GONE
            }
            // Both callbacks reach the listener only when the view's context itself implements
            // ShiftItemListener. With any other context the taps change state silently.
            if (context is ShiftItemListener) {
                context.onSelectionChanged(this@TradeReceiverItem, selected)
            }
        }
        viewBinding.backgroundLayout
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (isEnabled) ColorIds.enabledItemBackground else ColorIds.disabledItemBackground
                )
            )
        // An empty notes list hides the button, but the click listener is still attached.
        viewBinding.notesButton.visibility =
            if (notes.size > 0) View.VISIBLE else View.GONE
        viewBinding.notesButton.setOnClickListener {
            if (context is ShiftItemListener) {
                context.onNotesRequested(customShiftItem.employeeNames, notes)
            }
        }
        // Runs after the click wiring but before the type loop, so the loop and the showDetails
        // block can reveal sections on a clean slate.
        hideOptionalViews(viewBinding)
        viewBinding.titleText.text = customShiftItem.employeeNames
        UiHelper.loadImageWithPlaceholder(
            context,
            customShiftItem.imageUrl,
            customShiftItem.employeeNames,
            viewBinding.imageView,
            customShiftItem.accentColor
        )
        // Each type code reveals one section: 8 shows the accent layout with the position name and
        // stripe colour, 17 shows the optional notes text, 9 shows the coloured badge label, and
        // 14 shows the tag text. Codes with no branch show nothing extra.
        for (itemType in customShiftItem.itemTypes) {
            when (itemType.toInt()) {
                8 -> {
                    viewBinding.accentLayout.visibility = View.VISIBLE
                    viewBinding.accentDivider.visibility = View.VISIBLE
                    viewBinding.positionNameText.text = customShiftItem.positionName
                    viewBinding.accentStripe.setBackgroundColor(customShiftItem.accentColor)
                }

                17 -> {
                    viewBinding.optionalLayout.visibility = View.VISIBLE
                    viewBinding.optionalText.text = customShiftItem.notesText
                }

                9 -> {
                    viewBinding.badgeText.visibility = View.VISIBLE
                    viewBinding.badgeText.text = customShiftItem.label
                    viewBinding.badgeText
                        .setTextColor(
                            ContextCompat
                                .getColor(context, customShiftItem.labelColor)
                        )
                }

                14 -> {
                    viewBinding.typeLayout.visibility = View.VISIBLE
                    viewBinding.typeText.text = customShiftItem.tagText
                }
            }
        }
        if (showDetails) {
            viewBinding.detailsPanel.visibility = View.VISIBLE
            viewBinding.timeText.visibility = View.VISIBLE
            viewBinding.timeText.text = customShiftItem.timeText
            viewBinding.dateTopText.text = customShiftItem.dateTopText
            viewBinding.dateBottomText.text = customShiftItem.dateBottomText
        }
    }

    /**
     * The details layout is not reset here, because bind sets its visibility explicitly from
     * expanded and selected.
     */
    fun hideOptionalViews(binding: ShiftItemBinding3) {
        binding.badgeText.visibility = View.GONE
        binding.detailsPanel.visibility = View.GONE
        binding.timeText.visibility = View.GONE
        binding.typeLayout.visibility = View.GONE
        binding.accentLayout.visibility = View.GONE
        binding.accentDivider.visibility = View.GONE
        binding.optionalLayout.visibility = View.GONE
    }

    override fun initializeViewBinding(view: View): ShiftItemBinding3 {
        return ShiftItemBinding3.bind(view)
    }

    /**
     * Listener to notify the hosting context when an item is selected/deselected
     * or when its notes are requested.
     */
    interface ShiftItemListener {
        /**
         * isSelected is the value after the tap has flipped it.
         */
        fun onSelectionChanged(shiftItem: TradeReceiverItem, isSelected: Boolean)

        /**
         * title is the same employee names string shown as the row title.
         */
        fun onNotesRequested(title: String, notes: List<String>)
    }
}
