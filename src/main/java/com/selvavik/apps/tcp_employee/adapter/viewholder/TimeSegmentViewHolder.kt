/*
 * Fills one time segment row from PagedSegmentItemData. It sets start and end times colored by
 * their missed styles, the duration, the note icon, the info text, the totals on a shift's last
 * segment, and an optional action button. Note taps go to noteListener with the bound item. Action
 * taps go to approveListener with currentItem. bindItem stores currentItem before calling
 * bindAction, because both bindAction and the approve click read it.
 */
package com.selvavik.apps.tcp_employee.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selvavik.apps.common.extensions.setTextOrHide
import com.selvavik.apps.common.extensions.setVisible
import com.selvavik.apps.common.util.ViewHelper
import com.selvavik.apps.tcp_employee.EmployeeDrawables
import com.selvavik.apps.tcp_employee.adapter.item_data.PagedTimeSegmentItem
import com.selvavik.apps.tcp_employee.adapter.listeners.ItemListener
import com.selvavik.apps.tcp_employee.databinding.TimeSegmentItemBinding
import com.selvavik.apps.tcp_employee.datasource.PagedSegmentItemData

class TimeSegmentViewHolder(
    private val binding: TimeSegmentItemBinding,
    private val approveListener: ItemListener<PagedTimeSegmentItem>,
    private val noteListener: ItemListener<PagedTimeSegmentItem>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Item from the latest bind. The approve click reports this item, so a recycled holder reports
     * what it currently shows.
     */
    var currentItem: PagedTimeSegmentItem? = null

    fun bindItem(item: PagedTimeSegmentItem) {
        currentItem = item
        val context: Context = binding.root.context
        val data = item.itemData
        binding.startTime.text = data.start
        // The missed styles are color resource ids, resolved against the row's context.
        binding.startTime.setTextColor(ContextCompat.getColor(context, data.missedInStyle))
        binding.endTime.text = data.end
        binding.endTime.setTextColor(ContextCompat.getColor(context, data.missedOutStyle))
        binding.durationText.text = data.segmentDuration

        val noteIconRes = if (data.hasNote) EmployeeDrawables.noteIconFilled else EmployeeDrawables.noteIconEmpty
        // Visibility depends only on canViewNote. The icon is still set, so it is ready if the
        // holder is shown for another item.
        binding.segmentNoteHolder.setVisible(data.canViewNote)
        binding.noteIcon.setImageResource(noteIconRes)
        binding.infoItemsText.text = data.infoItemsSpannable
        // The last segment swaps the segment label for the shift and week totals. Every other
        // segment hides the totals group again, because holders are recycled.
        if (data.isLastSegment) {
            binding.segmentLabel.visibility = View.GONE
            binding.weekTotalGroup.visibility = View.VISIBLE
            binding.shiftTotalValue.text = data.shiftTotal
            binding.weekTotalValue.setTextOrHide(data.weekTotal)
            // An empty weekTotal also hides its label.
            binding.weekTotalLabel.setVisible(data.weekTotal.isNotEmpty())
        } else {
            binding.segmentLabel.visibility = View.VISIBLE
            binding.weekTotalGroup.visibility = View.GONE
        }
        // Extra top spacing appears only above a shift's first segment.
        binding.topDistance.setVisible(data.isFirstSegment)
        bindAction(context, binding.approveUnapproveAction, data.actionButton)
        // The lambda keeps the item from this bind, so a tap reports the item shown at that time.
        binding.segmentNoteHolder.setOnClickListener { onNoteClicked(this, item, it) }
    }

    private fun bindAction(context: Context, view: TextView, actionButton: PagedSegmentItemData.ActionButtonSetup?) {
        // A null setup hides the button, and no click listener is touched.
        if (actionButton == null) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.text = actionButton.label

        val backgroundResId = actionButton.actionBackground
        val tintResId = actionButton.actionBackgroundTint
        // A custom background is used only when both the drawable and the tint are given.
        // Otherwise resource 0 removes the background.
        if (backgroundResId != null && tintResId != null) {
            view.setBackgroundResource(backgroundResId)
            view.backgroundTintList = ViewHelper.createColorStateList(ContextCompat.getColor(context, tintResId))
        } else {
            view.setBackgroundResource(0)
        }

        view.setTextColor(ContextCompat.getColor(context, actionButton.actionTextColor))

        // Reads the button setup from currentItem, which bindItem has already set. Clicks go to
        // the listener only when clickEnabled is true. Otherwise the listener is removed, so a
        // recycled holder keeps no old handler.
        currentItem?.itemData?.actionButton?.let { actionButton ->
            if (actionButton.clickEnabled) {
                binding.approveUnapproveAction.setOnClickListener { onApproveClicked(this, it) }
            } else {
                binding.approveUnapproveAction.setOnClickListener(null)
            }
        }
    }

    companion object {

        /**
         * Inflates without attaching to the parent, because RecyclerView attaches the holder's
         * view itself.
         */
        fun create(
            parent: ViewGroup,
            approveListener: ItemListener<PagedTimeSegmentItem>,
            noteListener: ItemListener<PagedTimeSegmentItem>
        ): TimeSegmentViewHolder = TimeSegmentViewHolder(
            TimeSegmentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            approveListener,
            noteListener
        )

        private fun onNoteClicked(
            holder: TimeSegmentViewHolder,
            item: PagedTimeSegmentItem,
            view: View
        ) {
            holder.noteListener.onSelected(item)
        }

        private fun onApproveClicked(
            holder: TimeSegmentViewHolder,
            view: View
        ) {
            // The listener is only set in bindAction, after bindItem has assigned currentItem, so
            // the item is present when a tap arrives.
            holder.approveListener.onSelected(holder.currentItem!!)
        }
    }
}
