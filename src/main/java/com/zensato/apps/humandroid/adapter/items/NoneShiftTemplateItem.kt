/*
 * Shows a single radio option for choosing no shift template, and reports that choice through a
 * ValueCallback when the option is first tapped.
 */
package com.zensato.apps.humandroid.adapter.items

import android.view.View
import com.zensato.app.core.model.ShiftTemplate
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.RadioOptionBinding
import com.zensato.apps.humandroid.ui.ValueCallback
import com.xwray.groupie.viewbinding.BindableItem

class NoneShiftTemplateItem : BindableItem<RadioOptionBinding>() {

    /**
     * Must be assigned before the first click; reading an unset lateinit property throws.
     */
    lateinit var listener: ValueCallback<ShiftTemplate>
    var checked: Boolean = false

    override fun getLayout(): Int {
        return StringIds.noneShiftTemplateItem
    }

    override fun bind(viewBinding: RadioOptionBinding, position: Int) {
        viewBinding.radioButton.isChecked = checked
        viewBinding.root.setOnClickListener { view: View -> onItemClick(viewBinding, view) }
    }

    override fun initializeViewBinding(view: View): RadioOptionBinding {
        return RadioOptionBinding.bind(view)
    }

    private fun onItemClick(viewBinding: RadioOptionBinding, view: View) {
        // Clicking an option that is already checked does nothing. Otherwise the option is checked
        // and ShiftTemplate.getNoneShiftTemplate() is sent to listener.onRejected.
        if (!checked) {
            checked = true
            viewBinding.radioButton.isChecked = true
            listener.onRejected(ShiftTemplate.getNoneShiftTemplate())
        }
    }
}
