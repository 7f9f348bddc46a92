/*
 * Groupie list item that shows how many notifications there are and forwards taps on its button to
 * `listener`. `bind` picks a special text when `count` is zero and registers the click handler
 * each time the item is bound.
 */
package com.zensato.apps.humandroid.adapter.items

import android.view.View
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.NotificationSummaryBinding
import com.zensato.apps.humandroid.notifications.NotificationSummaryListener
import com.xwray.groupie.viewbinding.BindableItem

/**
 * ViewBinding based notification summary item.
 * Clicks are forwarded to the listener.
 */
class NotificationSummaryItem: BindableItem<NotificationSummaryBinding>() {

    var listener: NotificationSummaryListener? = null

    var count = 0

    fun onItemClick(view: View) {
        // With no listener set, the tap does nothing.
        listener?.onAction()
    }

    override fun getLayout(): Int {
        return StringIds.b4
    }

    override fun initializeViewBinding(view: View): NotificationSummaryBinding {
        return NotificationSummaryBinding.bind(view)
    }

    override fun bind(viewBinding: NotificationSummaryBinding, position: Int) {
        viewBinding.countText.text =
            if (count == 0) {
                // A zero count shows a separate message instead of a number.
                viewBinding.root.context.resources.getText(ResourceIds2.F)
            } else {
                "$count "+viewBinding.root.context.resources.getText(ResourceIds2.Zf)
            }

        viewBinding.summaryButton.setOnClickListener(::onItemClick)
    }
}
