/*
 * Parses a removed shifts payload. It copies the key map into data, turns removed_ids into a list
 * through NotificationFactory.parseIds and reads removed_count as an Int.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName
import com.zensato.apps.humandroid.notifications.NotificationFactory

/**
 * Model class for parsing removed shifts notification data.
 */
open class RemovedShiftsNotification(keys: Map<String, String>) : Notification2(keys) {

    var data = hashMapOf<String, String>()

    @SerializedName("removed_ids")
    var removedIds: ArrayList<Long> = ArrayList()
        private set

    @SerializedName("removed_count")
    var removedCount: Int = 0
        private set

    init {
        data.putAll(keys)
        removedIds = NotificationFactory.parseIds(data["removed_ids"] ?: "")

        // The count is read from its own key, not from the list size; a missing value becomes 0.
        removedCount = (data["removed_count"] ?: "0").toInt()
    }
}
