/*
 * Parses a schedule summary payload into three id lists (on call, pickup, scheduled), the matching
 * three counts, a message and a user id. Every value is read from its own key in the copied data
 * map, and absent keys fall back to empty or zero.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName
import com.zensato.apps.humandroid.notifications.NotificationFactory

/**
 * Model class for parsing schedule summary notification data.
 */
open class ScheduleSummaryNotification(keys: Map<String, String>) : Notification2(keys) {

    var data = hashMapOf<String, String>()

    @SerializedName("on_call_ids")
    var onCallIds: ArrayList<Long> = ArrayList()
        private set

    @SerializedName("pickup_ids")
    var pickupIds: ArrayList<Long> = ArrayList()
        private set

    @SerializedName("scheduled_ids")
    var scheduledIds: ArrayList<Long> = ArrayList()
        private set

    @SerializedName("message")
    var message: String = ""
        private set

    @SerializedName("on_call_count")
    var onCallCount: Int = 0
        private set

    @SerializedName("pickup_count")
    var pickupCount: Int = 0
        private set

    @SerializedName("scheduled_count")
    var scheduledCount: Int = 0
        private set

    @SerializedName("user_id")
    var userId: Long = 0L
        private set

    init {
        data.putAll(keys)

        // Each list is parsed on its own; an absent key gives parseIds an empty string.
        onCallIds = NotificationFactory.parseIds(data["on_call_ids"] ?: "")
        pickupIds = NotificationFactory.parseIds(data["pickup_ids"] ?: "")
        scheduledIds = NotificationFactory.parseIds(data["scheduled_ids"] ?: "")
        // Counts come from their own keys, not from the list sizes, so the two can differ. Missing
        // counts become 0, and non-numeric ones make toInt throw.
        onCallCount = (data["on_call_count"] ?: "0").toInt()
        pickupCount = (data["pickup_count"] ?: "0").toInt()
        scheduledCount = (data["scheduled_count"] ?: "0").toInt()
        // message defaults to empty and user_id to 0.
        message = data["message"] ?: ""
        userId = (data["user_id"] ?: "0").toLong()
    }
}
