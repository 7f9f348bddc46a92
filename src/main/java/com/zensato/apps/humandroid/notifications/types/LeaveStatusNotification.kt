/*
 * Copies the payload keys into data and reads leave_id as a Long, defaulting to 0 when absent; a
 * non-numeric value makes toLong throw.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

/**
 * Model class for parsing leave status notification data.
 */
open class LeaveStatusNotification(keys: Map<String, String>) : Notification2(keys) {

    lateinit var data: HashMap<String, String>

    @SerializedName("leave_id")
    var leaveId: Long
        private set

    init {
        data = HashMap()
        data.putAll(keys)
        leaveId = (data["leave_id"] ?: "0").toLong()
    }
}
