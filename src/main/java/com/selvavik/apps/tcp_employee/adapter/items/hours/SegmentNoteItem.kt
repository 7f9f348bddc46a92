/*
 * Shows one SegmentNote as a card row, with the note's entry date as the title and the note text
 * as the subtitle. Groupie builds the card's binding through initializeViewBinding and then calls
 * bind for each position.
 */
package com.selvavik.apps.tcp_employee.adapter.items.hours

import android.view.View
import com.selvavik.apps.tcp_employee.EmployeeResourcesD
import com.selvavik.apps.tcp_employee.databinding.CardItemBinding2
import com.selvavik.apps.tcp_employee_core.content.response_data.hours.SegmentNote
import com.xwray.groupie.viewbinding.BindableItem

class SegmentNoteItem(val noteData: SegmentNote) : BindableItem<CardItemBinding2>() {
    override fun getLayout(): Int = EmployeeResourcesD.card_item_2
    override fun bind(viewBinding: CardItemBinding2, position: Int) {
        viewBinding.cardTitle.text = noteData.dateEntered
        viewBinding.cardSubtitle.text = noteData.note
    }
    override fun initializeViewBinding(view: View): CardItemBinding2 = CardItemBinding2.bind(view)
}
