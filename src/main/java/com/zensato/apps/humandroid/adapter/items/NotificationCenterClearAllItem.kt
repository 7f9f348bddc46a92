package com.zensato.apps.humandroid.adapter.items

import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.NotificationCenterClearAllBinding
import com.zensato.apps.humandroid.notifications.DeleteNotificationListener
import com.xwray.groupie.Item

class NotificationCenterClearAllItem : Item<NotificationCenterClearAllBinding>() {

    var deleteNotificationListener: DeleteNotificationListener? = null
    /**
     * Zero shows the all-caught-up text. Any other value is prefixed to the label, so 3 becomes "3
     * " plus unread_count.
     */
    var unreadCount = 0

    override fun bind(viewBinding: NotificationCenterClearAllBinding, position: Int) = with(viewBinding) {
        notificationsText.text = if (unreadCount == 0) {
            root.context.resources.getText(R.string.all_caught_up)
        } else {
            unreadCount.toString() + " " + root.context.resources.getText(R.string.unread_count)
        }
        
        // With no listener set, the click does nothing. The handler is reattached on every bind.
        viewBinding.clearAll.setOnClickListener { deleteNotificationListener?.clearAllNotifications() }
    }

    override fun getLayout() = R.layout.notification_center_clear_all

}
