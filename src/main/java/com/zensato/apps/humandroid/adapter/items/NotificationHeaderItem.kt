/*
 * Header row in the notification list that shows the group label; a null group leaves the text
 * view empty.
 */
package com.zensato.apps.humandroid.adapter.items

import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.NotificationHeaderItemBinding
import com.xwray.groupie.Item

class NotificationHeaderItem : Item<NotificationHeaderItemBinding>() {

    /**
     * Set by the owner before binding; bind reads it directly.
     */
    var group: String? = null

    override fun bind(holder: NotificationHeaderItemBinding, position: Int) {
        holder.notificationGroup.text = group
    }

    override fun getLayout(): Int {
        return R.layout.notification_header_item
    }
}
