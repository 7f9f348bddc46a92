/*
 * Shows three checkboxes in a Groupie item and keeps their checked states in the item's own
 * fields. bind pushes the fields into the checkboxes, then attaches listeners that write user
 * changes back, so a rebind restores what the user picked.
 */
package com.zensato.apps.humandroid.adapter.items

import android.view.View
import android.widget.CompoundButton
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.LayoutIds
import com.zensato.apps.humandroid.databinding.ToggleItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class SettingsToggleItem : BindableItem<ToggleItemBinding>() {
    /**
     * Default states before any user change: A unchecked, B and C checked.
     */
    var optionA = false
    var optionB = true
    var optionC = true
    override fun getLayout(): Int {
        return LayoutIds.settingsToggleItem
    }

    override fun bind(viewBinding: ToggleItemBinding, itemPosition: Int) {
        // Checkbox C, its header and its divider are shown only while the push-notification-store
        // preference is enabled. When it is off, C gets no new value or listener from this bind,
        // and optionC keeps whatever it held.
        if (AppPrefs.isPushNotificationStoreEnabled()) {
            viewBinding.headerLayout.visibility = View.VISIBLE
            viewBinding.dividerView.visibility = View.VISIBLE
            viewBinding.checkBoxC.isChecked = optionC
            viewBinding.checkBoxC
                .setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> optionC = isChecked }
        } else {
            viewBinding.headerLayout.visibility = View.GONE
            viewBinding.dividerView.visibility = View.GONE
        }
        // The fields are written to the checkboxes before this bind's listeners are attached.
        viewBinding.checkBoxB.isChecked = optionB
        viewBinding.checkBoxA.isChecked = optionA
        viewBinding.checkBoxA.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> optionA = isChecked }
        viewBinding.checkBoxB.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> optionB = isChecked }
    }

    override fun initializeViewBinding(view: View): ToggleItemBinding {
        return ToggleItemBinding.bind(view)
    }
}
