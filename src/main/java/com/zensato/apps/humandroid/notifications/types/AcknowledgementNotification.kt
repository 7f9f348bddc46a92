/*
 * Parses an acknowledgement payload. It copies the key map into data, turns acknowledgement_ids
 * into a list of Longs through NotificationFactory.parseIds and reads acknowledgement_count as an
 * Int.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName
import com.zensato.apps.humandroid.notifications.NotificationFactory

/**
 * Model class for parsing acknowledgement notification data.
 */
open class AcknowledgementNotification(keys: Map<String, String>) : Notification2(keys) {

    var data = hashMapOf<String, String>()

    @SerializedName("acknowledgement_ids")
    var acknowledgementIds: ArrayList<Long> = ArrayList()
        private set

    @SerializedName("acknowledgement_count")
    var acknowledgementCount: Int = 0
        private set

    init {
        data.putAll(keys)
        acknowledgementIds = NotificationFactory.parseIds(data["acknowledgement_ids"] ?: "")
        // A missing count becomes 0; a non-numeric one makes toInt throw NumberFormatException.
        acknowledgementCount = (data["acknowledgement_count"] ?: "0").toInt()
    }
}
