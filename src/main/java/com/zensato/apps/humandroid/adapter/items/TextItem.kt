/*
 * Shows one plain text message row; setText only stores the text, which appears at the next bind.
 */
package com.zensato.apps.humandroid.adapter.items

import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.LinearMessageBinding
import com.xwray.groupie.viewbinding.BindableItem

class TextItem : BindableItem<LinearMessageBinding>() {
    /**
     * Starts empty, so a row bound before setText shows no text.
     */
    private var text: String = ""

    override fun getLayout(): Int = StringIds.linear_message

    override fun bind(viewBinding: LinearMessageBinding, position: Int) {
        viewBinding.text.text = text
    }

    override fun initializeViewBinding(view: android.view.View): LinearMessageBinding = LinearMessageBinding.bind(view)

    fun setText(text: String) {
        this.text = text
    }
}
