/*
 * Gson base model for a logged event: a type code, a key and a data map.
 */
package com.zensato.app.core.client.preferences.event_logging

import com.google.gson.annotations.SerializedName

open class LoggedEvent(
    @SerializedName("type") val eventType: Int,
    @SerializedName("key") val key: String,
    @SerializedName("data") var data: HashMap<String, Any>
) {
    companion object {
        /**
         * The code that SessionEvent passes as its type.
         */
        const val TYPE_SESSION_EVENT = 1
    }
}
