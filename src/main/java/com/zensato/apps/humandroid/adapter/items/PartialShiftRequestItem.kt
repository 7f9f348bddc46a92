/*
 * Shows two partial shift requests as one row by filling two copies of the same detail layout,
 * from the first and the second item data. Accept and decline act on both requests together, and
 * only the first half keeps those buttons. The second half shows the leftover text instead, which
 * the first half hides. Every tap goes to the OpenRequestsViewModel.ItemListener, and the note
 * button passes the requester's note through onRequestError.
 */
package com.zensato.apps.humandroid.adapter.items

import android.content.Context
import android.view.View
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.PartialShiftBinding
import com.zensato.apps.humandroid.databinding.PartialShiftDetailBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.viewmodels.shifts.OpenRequestsViewModel
import com.xwray.groupie.viewbinding.BindableItem

class PartialShiftRequestItem(
    val firstPartialShiftItemData: PartialShiftItemData,
    val secondPartialShiftItemData: PartialShiftItemData,
    val leftoverText: String,
    val listener: OpenRequestsViewModel.ItemListener
) : BindableItem<PartialShiftBinding>() {

    companion object {
        private fun onAcceptAllClick(item: PartialShiftRequestItem, requests: List<ShiftRequest>, v: View) {
            item.listener.onRequestsAccepted(requests)
        }

        private fun onDeclineAllClick(item: PartialShiftRequestItem, requests: List<ShiftRequest>, v: View) {
            item.listener.onRequestsRejected(requests)
        }

        /**
         * The note text reaches the listener through its error callback, so displaying it is left
         * to the listener.
         */
        private fun onNoteClick(item: PartialShiftRequestItem, shiftRequest: ShiftRequest, v: View) {
            item.listener.onRequestError(shiftRequest.requesterNote)
        }
    }

    override fun getLayout(): Int {
        return R.layout.partial_shift
    }

    override fun bind(viewBinding: PartialShiftBinding, position: Int) {
        val context: Context = viewBinding.root.context
        val firstViewHolder = viewBinding.firstShift
        // Each half is bound fully and then trimmed, so the visibility changes after each call
        // override what bindPartialShift set.
        bindPartialShift(context, firstPartialShiftItemData, firstViewHolder)
        firstViewHolder.leftoverText.visibility = View.GONE

        val secondViewHolder = viewBinding.secondShift
        bindPartialShift(context, secondPartialShiftItemData, secondViewHolder)
        secondViewHolder.acceptButton.visibility = View.GONE
        secondViewHolder.declineButton.visibility = View.GONE
        secondViewHolder.leftoverText.text = leftoverText
    }

    override fun initializeViewBinding(view: View): PartialShiftBinding {
        return PartialShiftBinding.bind(view)
    }

    private fun bindPartialShift(
        context: Context,
        partial: PartialShiftItemData,
        detail: PartialShiftDetailBinding
    ) {
        val request = partial.shiftRequest
        val item = partial.employeeItem
        val partialTime = partial.partialTimeText
        // Built from both item data objects whichever half is being bound, so accept or decline on
        // either half covers both requests.
        val requests = listOf(
            firstPartialShiftItemData.shiftRequest,
            secondPartialShiftItemData.shiftRequest
        )

        UiHelper.loadImageWithPlaceholder(
            context,
            item.imageUrl,
            item.employee.employeeFirstLastName,
            detail.avatarImage,
            ColorResolver.resolveColor(context, item.firstPositionColor)
        )

        detail.employeeNameText.text = item.employee.displayFirstLast

        detail.acceptButton.setOnClickListener { v ->
            onAcceptAllClick(this, requests, v)
        }
        detail.declineButton.setOnClickListener { v ->
            onDeclineAllClick(this, requests, v)
        }
        detail.noteButton.setOnClickListener { v ->
            onNoteClick(this, request, v)
        }

        detail.partialTimeText.text = partialTime
        detail.leftoverText.text = leftoverText

        // Showing the note button only for a non-empty note, and hiding it otherwise, also resets
        // it on a recycled view.
        if (request.requesterNote.isNotEmpty()) {
            detail.noteButton.visibility = View.VISIBLE
            detail.noteText.text = request.requesterNote
        } else {
            detail.noteButton.visibility = View.GONE
        }
    }
}
