/*
 * A Groupie row showing a text label with a selection mark. A click flips the item's own
 * isSelected flag and reports the row position to the listener, and the mode decides whether a
 * selected row can be deselected.
 */
package com.zensato.apps.humandroid.adapter.items

import android.view.View

import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.SelectableTextItemBinding
import com.zensato.apps.humandroid.ui.SelectionListener
import com.xwray.groupie.Item

class SelectableTextItem : Item<SelectableTextItemBinding>() {

    /**
     * This must be assigned before bind runs, or reading it throws.
     */
    lateinit var label: String

    var isSelected: Boolean = false

    var listener: SelectionListener? = null

    var mode: Int = 0

    override fun bind(binding: SelectableTextItemBinding, position: Int) {
        binding.textLabel.text = label
        // INVISIBLE, not GONE, keeps the mark's space so the label does not shift.
        binding.select.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

        // Toggle selection on click; in single mode a selected item stays selected
        binding.root.setOnClickListener {
            if (isSelected && mode == MODE_SINGLE)
                return@setOnClickListener

            // Only the flag changes here, so the mark updates on the next bind.
            isSelected = !isSelected

            // The position is the one captured at bind time, widened to Long.
            listener?.onItemSelected(position.toLong())
        }
    }

    override fun getLayout(): Int {
        return R.layout.selectable_text_item
    }


    companion object {
        const val MODE_SINGLE = 0
        const val MODE_MULTIPLE = 1
    }
}
