package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * Notification linked to a shift id
 */
open class ShiftNotification(keys : Map<String, String>) : Notification2(keys) {

    var data: HashMap<String, String> = HashMap()

    /**
     * Shift id passed for the notification
     */
    @SerializedName("shift_id")
    private var shiftId: Long = 0

    init {
        data.putAll(keys)
        // A missing shift_id gives 0, and a non-numeric value makes the constructor throw
        // NumberFormatException.
        shiftId = java.lang.Long.valueOf(data["shift_id"] ?: "0")
    }

    fun getShiftId(): Long {
        return shiftId
    }

    companion object
}
