/*
 * Copies the payload keys into data and reads message_id as a Long, defaulting to 0 when absent; a
 * non-numeric value makes toLong throw.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

/**
 * Model class for parsing message notification data.
 */
open class MessageNotification(keys: Map<String, String>) : Notification2(keys) {

    lateinit var data: HashMap<String, String>

    @SerializedName("message_id")
    var messageId: Long
        private set

    init {
        data = HashMap()
        data.putAll(keys)
        messageId = (data["message_id"] ?: "0").toLong()
    }
}
