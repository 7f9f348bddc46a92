/*
 * Copies the key map and reads request_id into requestId. A missing or non-numeric id makes
 * Long.valueOf throw.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

open class RequestsNotification(keys: Map<String, String>) : BaseNotification(keys) {
    companion object {
        const val REQUEST_ID = "request_id"
    }

    private var mKeys: HashMap<String, String> = HashMap()

    @SerializedName(REQUEST_ID)
    var requestId: Long = 0

    init {
        mKeys.putAll(keys)
        requestId = java.lang.Long.valueOf(mKeys[REQUEST_ID])
    }
}
