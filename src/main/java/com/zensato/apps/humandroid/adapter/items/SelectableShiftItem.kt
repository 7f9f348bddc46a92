/*
 * Shows one shift as a selectable row for a trade request and keeps the selected state on the item
 * itself. A tap flips that state, reports the shift to TradeRequestActivity as a removed or added
 * candidate, and redraws the selection indicator. bind resets the optional rows, reveals the ones
 * whose type codes appear in itemTypes, and then fills the fixed text, accent color and
 * accessibility fields.
 */
package com.zensato.apps.humandroid.adapter.items

import android.content.Context
import android.view.View
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.droptraderelese.TradeRequestActivity
import com.zensato.apps.humandroid.databinding.ShiftItemBinding2
import com.selvavik.apps.common.extensions.setAccessibilityDescription
import com.xwray.groupie.viewbinding.BindableItem

class SelectableShiftItem(private val customShiftItem: CustomShiftItem, isSelected: Boolean) : BindableItem<ShiftItemBinding2>() {

    companion object {
        /**
         * Reports using the state before the flip: a selected item is removed and an unselected
         * one is added. If the context is not TradeRequestActivity, nothing is reported, but the
         * selection still toggles.
         */
        private fun onItemClick(item: SelectableShiftItem, context: Context, viewBinding: ShiftItemBinding2, v: View) {
            if (item.selected) {
                if (context is TradeRequestActivity) {
                    context.onCandidateRemoved(item)
                }
            } else {
                if (context is TradeRequestActivity) {
                    context.onCandidateAdded(item)
                }
            }

            item.selected = !item.selected
            item.updateSelectionIndicator(viewBinding)
        }
    }

    /**
     * Starts from the constructor value and survives rebinding, since only onItemClick changes it.
     */
    private var selected = isSelected

    private val itemId = customShiftItem.itemId

    fun getItemId(): Long = itemId

    override fun getLayout(): Int = R.layout.shift_item2

    fun getLabel(): String = customShiftItem.employeeNames

    fun getStartTimeMillis(): Long = customShiftItem.shift.startTStamp

    override fun bind(viewBinding: ShiftItemBinding2, position: Int) {
        val context = viewBinding.root.context

        // The optional rows are hidden before the item types below reveal them again on a
        // recycled view.
        hideUnusedViews(viewBinding)
        // Redrawn from the stored field so a recycled view shows this item's selection, not the
        // previous item's.
        updateSelectionIndicator(viewBinding)

        viewBinding.employeeNamesText.text = customShiftItem.employeeNames

        UiHelper.loadImageWithPlaceholder(context, customShiftItem.imageUrl, customShiftItem.employeeNames, viewBinding.avatarImage, customShiftItem.accentColor)

        viewBinding.root.setOnClickListener { v -> onItemClick(this, context, viewBinding, v) }

        // Item types that show their optional row
        for (type in customShiftItem.itemTypes) {
            // Codes not listed here leave their rows hidden, and several codes can reveal several
            // rows at once.
            when (type) {
                14 -> {
                    viewBinding.tagContainer.visibility = View.VISIBLE
                    viewBinding.tagText.text = customShiftItem.tagText
                }
                17 -> {
                    viewBinding.notesContainer.visibility = View.VISIBLE
                    viewBinding.notesText.text = customShiftItem.notesText
                }
                5 -> {
                    viewBinding.subTextView.visibility = View.VISIBLE
                    viewBinding.subTextView.text = customShiftItem.subText
                }
                18 -> {
                    viewBinding.taskContainer.visibility = View.VISIBLE
                    viewBinding.taskTextView.text = customShiftItem.taskText
                }
            }
        }

        viewBinding.timeTextView.text = customShiftItem.timeText
        viewBinding.dateTopTextView.text = customShiftItem.dateTopText
        viewBinding.dateBottomTextView.text = customShiftItem.dateBottomText
        viewBinding.positionNameTextView.text = customShiftItem.positionName
        viewBinding.accentStripe.setBackgroundColor(customShiftItem.accentColor)
        viewBinding.itemContent.setAccessibilityDescription(customShiftItem.describedItem)
    }

    private fun hideUnusedViews(viewBinding: ShiftItemBinding2) {
        viewBinding.tagContainer.visibility = View.GONE
        viewBinding.notesContainer.visibility = View.GONE
        viewBinding.subTextView.visibility = View.GONE
        viewBinding.taskContainer.visibility = View.GONE
    }

    private fun updateSelectionIndicator(viewBinding: ShiftItemBinding2) {
        // INVISIBLE keeps the indicator's space, so the row layout stays the same when the
        // selection toggles.
        viewBinding.selectedIndicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    override fun initializeViewBinding(view: View): ShiftItemBinding2 {
        return ShiftItemBinding2.bind(view)
    }
}
