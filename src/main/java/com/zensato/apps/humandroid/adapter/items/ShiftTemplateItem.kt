/*
 * One radio-button row for a shift template, showing its start and end times and, for favorites,
 * an icon tinted with the position's color. setShiftTemplate and setPosition must run before bind.
 * A tap checks the row and reports the template to the listener but never unchecks it, so clearing
 * the other rows is left to the caller through setChecked and a rebind.
 */
package com.zensato.apps.humandroid.adapter.items

import com.zensato.app.core.model.Position
import com.zensato.app.core.model.ShiftTemplate
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.RadioItemBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.xwray.groupie.viewbinding.BindableItem

class ShiftTemplateItem : BindableItem<RadioItemBinding>() {
    private lateinit var shiftTemplate: ShiftTemplate
    private lateinit var position: Position
    private var listener: com.zensato.apps.humandroid.ui.ValueCallback<ShiftTemplate>? = null
    /**
     * Set true by a tap, or either way by setChecked; setChecked alone does not refresh a view
     * that is already bound.
     */
    private var checked = false

    override fun getLayout(): Int = StringIds.radio_item

    override fun bind(viewBinding: RadioItemBinding, position: Int) {
        val context = viewBinding.root.context
        viewBinding.radioButton.isChecked = checked
        // INVISIBLE keeps the icon's space, so labels line up whether or not the template is a
        // favorite.
        viewBinding.iconImage.visibility = if (shiftTemplate.favorite) android.view.View.VISIBLE else android.view.View.INVISIBLE
        viewBinding.iconImage.imageTintList = DateViewUtils.createColorStateList(ColorResolver.resolveColor(context, this.position.color))
        // Both offsets are formatted with formatUtcDate, and the two strings are combined by the
        // template's getDisplayTime.
        val startTime = DateViewUtils.formatUtcDate(context, shiftTemplate.startOffset)
        val endTime = DateViewUtils.formatUtcDate(context, shiftTemplate.endOffset)
        viewBinding.labelText.text = shiftTemplate.getDisplayTime(startTime, endTime)

        viewBinding.root.setOnClickListener {
            // A tap on a row that is already checked does nothing, so the listener fires once per
            // change to checked.
            if (!checked) {
                checked = true
                viewBinding.radioButton.isChecked = true
                listener?.onRejected(shiftTemplate)
            }
        }
    }

    fun getShiftTemplate(): ShiftTemplate = shiftTemplate

    override fun initializeViewBinding(view: android.view.View): RadioItemBinding = RadioItemBinding.bind(view)

    fun isChecked(): Boolean = checked

    fun setListener(listener: com.zensato.apps.humandroid.ui.ValueCallback<ShiftTemplate>) {
        this.listener = listener
    }

    fun setPosition(position: Position) {
        this.position = position
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun setShiftTemplate(shiftTemplate: ShiftTemplate) {
        this.shiftTemplate = shiftTemplate
    }
}
