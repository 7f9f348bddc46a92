package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

/**
 * LeavesNotification is created and populated from the data received in the push
 * notification payload.
 */
open class LeavesNotification(keys: Map<String, String>) : BaseNotification(keys) {
    private val mKeys = HashMap<String, String>()
    @SerializedName(LEAVE_ID)
    var leaveId : Long = 0

    init {
        mKeys.putAll(keys)
        // leave_id, unlike the leave_ids list key, is required: absent or non-numeric throws
        // NumberFormatException.
        leaveId = java.lang.Long.valueOf(mKeys[LEAVE_ID])
    }

    companion object {
        const val LEAVE_ID = "leave_id"
    }
}
