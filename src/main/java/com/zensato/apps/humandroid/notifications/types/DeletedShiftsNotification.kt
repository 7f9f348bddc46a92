/*
 * Parses a deleted shifts payload. It copies the key map into data, turns deleted_shifts_ids into
 * a list through NotificationFactory.parseIds and reads deleted_shifts_count as an Int.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName
import com.zensato.apps.humandroid.notifications.NotificationFactory

/**
 * Model class for parsing deleted shifts notification data.
 */
open class DeletedShiftsNotification(keys: Map<String, String>) : Notification2(keys) {

    var data = hashMapOf<String, String>()

    @SerializedName("deleted_shifts_ids")
    var deletedShiftIds: ArrayList<Long> = ArrayList()
        private set

    @SerializedName("deleted_shifts_count")
    var deletedShiftsCount: Int = 0
        private set

    init {
        data.putAll(keys)

        // An absent id key passes an empty string to parseIds.
        deletedShiftIds = NotificationFactory.parseIds(data["deleted_shifts_ids"] ?: "")
        // A missing count becomes 0; a non-numeric one throws.
        deletedShiftsCount = (data["deleted_shifts_count"] ?: "0").toInt()
    }
}
