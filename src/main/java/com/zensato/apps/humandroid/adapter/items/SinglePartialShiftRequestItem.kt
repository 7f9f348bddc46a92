/*
 * Groupie list item for one partial shift request: the requester's avatar and name, the partial
 * time, an optional note and action buttons. It is built with a fixed data object, a leftover text
 * and an `OpenRequestsViewModel.ItemListener`. Each button press wraps the request in a
 * one-element list, or passes its note, to the listener; the item keeps no other state.
 */
package com.zensato.apps.humandroid.adapter.items

import android.view.View
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.ShiftRequestBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.viewmodels.shifts.OpenRequestsViewModel
import com.xwray.groupie.viewbinding.BindableItem

class SinglePartialShiftRequestItem(private val partialShiftItemData: PartialShiftItemData,
    private val leftoverText: String, private val listener: OpenRequestsViewModel.ItemListener):
    BindableItem<ShiftRequestBinding>() {
    override fun getLayout(): Int {
        return StringIds.o4
    }

    override fun bind(viewBinding: ShiftRequestBinding, position: Int) {
        val context = viewBinding.root.context
        val rb = viewBinding.requester
        val request = this.partialShiftItemData.shiftRequest
        val employee = this.partialShiftItemData.employeeItem
        val timeText = this.partialShiftItemData.partialTimeText
        // The avatar is loaded from the employee's image URL, with the name as placeholder text
        // and a background colour resolved from the employee's first position colour.
        UiHelper.loadImageWithPlaceholder(
            context, employee.imageUrl,
            employee.employee.employeeFirstLastName,
            rb.avatarImage,
            ColorResolver.resolveColor(context, employee.firstPositionColor)
        )
        rb.nameText.text = employee.employee.displayFirstLast
        // The primary button reports the request as rejected, and the secondary button reports it
        // as accepted.
        rb.primaryButton.setOnClickListener { v: View ->  onPrimaryClick(request, v)}
        rb.secondaryButton.setOnClickListener { v: View -> onSecondaryClick(request, v)}
        rb.noteButton.setOnClickListener { v: View ->  onNoteClick(request, v)}
        rb.timeText.text = timeText

        // Invalid requests hide both the primary button and the button row; the leftover text is
        // written only when the request is valid.
        if (request.valid) {
            rb.primaryButton.visibility = View.VISIBLE
            rb.buttonRow.visibility = View.VISIBLE
            rb.leftoverText.text = this.leftoverText
        } else {
            rb.primaryButton.visibility = View.GONE
            rb.buttonRow.visibility = View.GONE
        }

        // The note button appears only when the requester's note is non-empty, and the note text
        // is filled in only then.
        if (request.requesterNote.isNotEmpty()) {
            rb.noteButton.visibility = View.VISIBLE
            rb.noteText.text = request.requesterNote
        } else {
            rb.noteButton.visibility = View.GONE
        }
    }

    override fun initializeViewBinding(view: View): ShiftRequestBinding {
        return ShiftRequestBinding.bind(view)
    }

    private fun onPrimaryClick(item: ShiftRequest, view: View) {
        listener.onRequestsRejected(listOf(item))
    }

    private fun onSecondaryClick(request: ShiftRequest, view: View) {
        listener.onRequestsAccepted(listOf(request))
    }

    private fun onNoteClick(request: ShiftRequest, view: View) {
        // The note click passes the requester's note text to `onRequestError`.
        listener.onRequestError(request.requesterNote)
    }
}
