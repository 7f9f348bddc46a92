/*
 * A labeled row with a check icon that toggles its own selected state on tap and reports the
 * result to an optional ValueCallback. The mode value decides whether a tap may toggle: mode 0
 * allows selecting but not deselecting, mode 2 never toggles, and any other value toggles both
 * ways. Changes made through setSelected or setMode show only after the next bind.
 */
package com.zensato.apps.humandroid.adapter.items

import android.content.Context
import androidx.core.content.ContextCompat
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.IconLabelBinding
import com.zensato.apps.humandroid.ui.ValueCallback
import com.xwray.groupie.viewbinding.BindableItem

class SelectableItem<T>(
    val item: T,
    val label: String
) : BindableItem<IconLabelBinding>() {

    private var selected = false
    /**
     * The default 0 blocks deselection by tap; see the click handler for how 2 and other values
     * behave.
     */
    private var mode = 0
    private var enabled = true
    private var highlighted = false
    private var listener: ValueCallback<T>? = null

    constructor(item: T, label: String, listener: ValueCallback<T>) : this(item, label) {
        this.listener = listener
    }

    override fun getLayout(): Int = StringIds.icon_label

    fun isSelected(): Boolean = selected

    fun setMode(mode: Int) { this.mode = mode }

    fun setSelected(selected: Boolean) { this.selected = selected }

    override fun bind(viewBinding: IconLabelBinding, position: Int) {
        viewBinding.label.text = label
        updateCheckState(viewBinding, this)

        val context = viewBinding.root.context
        applyTextColor(context, viewBinding)

        viewBinding.root.setOnClickListener {
            if (!enabled) return@setOnClickListener
            // A tap that may not toggle still calls onRejected, without changing state, e.g. mode
            // 0 while selected, or any tap in mode 2.
            if ((selected && mode == 0) || mode == 2) {
                listener?.onRejected(item)
                return@setOnClickListener
            }
            // Example: mode 1 with selected true becomes false, hides the icon and calls
            // onDeselected; mode 0 with selected false becomes true, shows the icon and calls
            // onRejected.
            selected = !selected
            updateCheckState(viewBinding, this)
            if (selected) {
                listener?.onRejected(item)
            } else {
                listener?.onDeselected(item)
            }
        }
    }

    fun applyTextColor(context: Context, holder: IconLabelBinding) {
        val colorResId = if (highlighted) {
            ContextCompat.getColor(context, ColorIds.highlighted_label)
        } else {
            ContextCompat.getColor(context, ColorIds.default_label)
        }
        holder.label.setTextColor(colorResId)
    }

    override fun initializeViewBinding(view: android.view.View): IconLabelBinding = IconLabelBinding.bind(view)

    companion object {
        private fun <T> updateCheckState(viewHolder: IconLabelBinding, item: SelectableItem<T>) {
            // INVISIBLE rather than GONE keeps the icon's space, so the label does not shift when
            // selection changes.
            viewHolder.icon.visibility = if (item.selected) android.view.View.VISIBLE else android.view.View.INVISIBLE
        }
    }
}
