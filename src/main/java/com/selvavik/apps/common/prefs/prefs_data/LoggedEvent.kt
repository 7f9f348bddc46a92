/*
 * Gson-serialized event with an integer type, a key and a replaceable map of data.
 */
package com.selvavik.apps.common.prefs.prefs_data

import com.google.gson.annotations.SerializedName

open class LoggedEvent(
    @SerializedName("type")
    val eventType: Int,

    @SerializedName("key")
    val key: String,

    @SerializedName("data")
    var data: HashMap<String, Any>
)
