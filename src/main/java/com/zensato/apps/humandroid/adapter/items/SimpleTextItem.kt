package com.zensato.apps.humandroid.adapter.items

import android.view.View
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.TextOnlyBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Generic item that shows one string in its text label.
 * @property text The raw string that will be displayed in the view when this item is bound
 */
class SimpleTextItem: BindableItem<TextOnlyBinding>() {

    /**
     * Read only at bind time, so a change appears after the item is bound again.
     */
    var text: String? = null

    override fun getLayout(): Int {
        return StringIds.e4
    }

    override fun bind(viewBinding: TextOnlyBinding, position: Int) {
        // A null text clears the label.
        viewBinding.labelText.text = text
    }

    override fun initializeViewBinding(view: View): TextOnlyBinding {
        return TextOnlyBinding.bind(view)
    }
}
