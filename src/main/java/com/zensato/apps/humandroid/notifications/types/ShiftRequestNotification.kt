/*
 * Reads request_id and shift_id from the payload as Longs, each 0 when missing. Only shiftId can
 * be read outside the class.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

/**
 * Model class for parsing shift request notification data.
 */
open class ShiftRequestNotification(keys: Map<String, String>) : Notification2(keys) {

    lateinit var data: HashMap<String, String>

    @SerializedName("request_id")
    private var requestId: Long

    @SerializedName("shift_id")
    var shiftId: Long
        private set

    init {
        data = HashMap()
        data.putAll(keys)
        requestId = (data["request_id"] ?: "0").toLong()
        shiftId = (data["shift_id"] ?: "0").toLong()
    }
}
