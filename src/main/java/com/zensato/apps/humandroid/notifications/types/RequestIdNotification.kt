package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

/**
 * Model class for parsing notification data with request_id in the data
 */
open class RequestIdNotification(keys: Map<String, String>) : Notification2(keys) {

    lateinit var data: HashMap<String, String>

    @SerializedName("request_id")
    var requestId: Long
        private set

    init {
        data = HashMap()
        data.putAll(keys)
        // A missing request_id gives 0. A value that is not numeric throws NumberFormatException.
        requestId = (data["request_id"] ?: "0").toLong()
    }
}
