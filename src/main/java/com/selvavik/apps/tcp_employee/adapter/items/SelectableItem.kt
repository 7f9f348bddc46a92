/*
 * A Groupie row that holds a value of type T and a label. It shows a check icon while selected and
 * takes its text colour from the highlighted flag. Clicks toggle the selection and report it
 * through the optional SelectionListener. The setters only change fields without redrawing, so a
 * caller such as an adapter must request a rebind for the view to follow.
 */
package com.selvavik.apps.tcp_employee.adapter.items

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.selvavik.apps.tcp_employee.ColorIds
import com.selvavik.apps.tcp_employee.LayoutIds
import com.selvavik.apps.tcp_employee.databinding.HeaderRowBinding
import com.xwray.groupie.viewbinding.BindableItem

class SelectableItem<T>(
    val value: T,
    @Suppress("MemberVisibilityCanBePrivate")
    val label: String,
) : BindableItem<HeaderRowBinding>() {

    private var selected: Boolean = false
    private var highlighted: Boolean = false
    /**
     * While false, every click is ignored, with no toggle and no callback.
     */
    private var enabled: Boolean = true

    var listener: SelectionListener<T>? = null
    /**
     * The default is 0; any other value lets a click deselect a selected item.
     */
    var lockState: Int = 0

    constructor(
        value: T,
        label: String,
        listener: SelectionListener<T>
    ) : this(value, label) {
        this.listener = listener
    }

    override fun getLayout(): Int {
        return LayoutIds.headerRow
    }

    override fun bind(
        viewBinding: HeaderRowBinding,
        position: Int
    ) {
        viewBinding.headerTitle.text = label

        // INVISIBLE instead of GONE keeps the icon's space, so the label does not shift when
        // selection changes.
        updateCheckVisibility(viewBinding, this)

        val context = viewBinding.root.context

        applyTextColor(context, viewBinding)

        viewBinding.root.setOnClickListener {
            onClick(this, viewBinding, it)
        }
    }

    override fun initializeViewBinding(view: View): HeaderRowBinding {
        return HeaderRowBinding.bind(view)
    }

    fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(newValue: Boolean) {
        selected = newValue
    }

    fun setHighlighted(newValue: Boolean) {
        highlighted = newValue
    }

    fun setEnabled(newValue: Boolean) {
        enabled = newValue
    }

    fun applyTextColor(context: Context, binding: HeaderRowBinding) {
        val color = if (highlighted) {
            ContextCompat.getColor(context, ColorIds.highlightedText)
        }
        else {
            ContextCompat.getColor(context, ColorIds.defaultText)
        }

        binding.headerTitle.setTextColor(color)
    }

    private fun updateCheckVisibility(
        binding: HeaderRowBinding,
        item: SelectableItem<T>
    ) {
        binding.headerIcon.visibility = if (item.selected) {
            View.VISIBLE
        }
        else {
            View.INVISIBLE
        }
    }

    private fun onClick(
        item: SelectableItem<T>,
        viewBinding: HeaderRowBinding,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        if (!item.enabled)
            return

        // A selected item with lock state 0 cannot be deselected; it only reports the selection again.
        if (item.selected && item.lockState == 0) {
            item.listener?.onSelected(item.value)
            return
        }

        // Only this row's icon is updated here, through the binding; no adapter notification is
        // made.
        item.setSelected(!item.selected)

        updateCheckVisibility(viewBinding, item)

        // For example, clicking an unselected item selects it and calls onSelected; with lockState
        // 1, clicking a selected item clears it and calls onDeselected.
        if (item.selected) {
            item.listener?.onSelected(item
                .value
            )
        }
        else {
            item.listener?.onDeselected(item
                .value
            )
        }
    }

    companion object Factory
}
