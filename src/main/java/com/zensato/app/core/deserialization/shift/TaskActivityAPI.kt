/*
 * Records when a task started and ended, by whom and with what status, keeping both times as raw
 * strings rather than parsed dates.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName

data class TaskActivityAPI(
    @SerializedName("startedAt")
    val startedAt: String,
    @SerializedName("endedAt")
    val endedAt: String,
    @SerializedName("startedBy")
    val startedBy: Long,
    @SerializedName("endedBy")
    val endedBy: Long,
    @SerializedName("status")
    val status: Int
)
