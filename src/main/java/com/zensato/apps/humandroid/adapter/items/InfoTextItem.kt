/*
 * Displays a single line of informational text in a Groupie list. The text can come from the
 * constructor or from setInfo, and bind copies it into the view.
 */
package com.zensato.apps.humandroid.adapter.items

import android.view.View
import com.zensato.apps.humandroid.LayoutIds
import com.zensato.apps.humandroid.databinding.InfoItemBinding
import com.zensato.apps.humandroid.viewmodels.OfflineDashboardViewModel.InfoItemData
import com.xwray.groupie.viewbinding.BindableItem

class InfoTextItem(var infoText: String = "") : BindableItem<InfoItemBinding>() {
    override fun getLayout(): Int {
        return LayoutIds.infoTextItem
    }

    /**
     * A null info leaves the existing text unchanged. The new text reaches the screen only when
     * the item is bound again.
     */
    fun setInfo(info: InfoItemData?) {
        if (info != null) {
            infoText = info.infoText
        }
    }

    override fun bind(viewBinding: InfoItemBinding, itemPosition: Int) {
        viewBinding.infoTextView.text = infoText
    }

    override fun initializeViewBinding(view: View): InfoItemBinding {
        return InfoItemBinding.bind(view)
    }
}
