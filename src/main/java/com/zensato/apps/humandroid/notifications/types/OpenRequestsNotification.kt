package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

/**
 * Class that will be responsible for parsing
 * All available open requests notifications.
 */
open class OpenRequestsNotification(
    keys: Map<String, String>
) : BaseNotification(keys) {

    companion object {
        const val REQUEST_ID = "request_id"
        const val SHIFT_ID = "shift_id"
    }

    private var mKeys = HashMap<String, String>()

    /**
     * The ID of the open request.
     */
    @SerializedName(REQUEST_ID)
    var requestId: Long

    /**
     * The ID of the open shift.
     */
    @SerializedName(SHIFT_ID)
    private var shiftId: Long

    init {
        mKeys.putAll(keys)
        // Both ids are required. A missing or non-numeric request_id or shift_id makes
        // Long.valueOf throw NumberFormatException out of the constructor.
        requestId = java.lang.Long.valueOf(mKeys[REQUEST_ID])
        shiftId = java.lang.Long.valueOf(mKeys[SHIFT_ID])
    }

}
