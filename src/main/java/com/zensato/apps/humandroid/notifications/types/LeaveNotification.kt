/*
 * Parses a leave payload. It copies the key map into data, turns leave_ids into a list through
 * NotificationFactory.parseIds and keeps leave_type_name as text.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName
import com.zensato.apps.humandroid.notifications.NotificationFactory

/**
 * Model class for parsing leave notification data.
 */
open class LeaveNotification(keys: Map<String, String>) : Notification2(keys) {

    var data = hashMapOf<String, String>()

    @SerializedName("leave_ids")
    var leaveIds: ArrayList<Long> = ArrayList()
        private set

    @SerializedName("leave_type_name")
    var leaveTypeName: String = ""
        private set

    init {
        data.putAll(keys)
        leaveIds = NotificationFactory.parseIds(data["leave_ids"] ?: "")
        // leaveTypeName stays empty when the key is absent.
        leaveTypeName = data["leave_type_name"] ?: ""
    }
}
