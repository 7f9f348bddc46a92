/*
 * Gson model that pairs an optional start time with an optional due time.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Options(
    @SerializedName("startTime") val startTime: Date?,
    @SerializedName("dueTime") val dueTime: Date?
)
