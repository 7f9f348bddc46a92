/*
 * Holds a task's start, end and status for ShiftTaskAPI; unlike TaskActivityAPI, times are typed
 * as ISODate and every field except status may be null.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName
import com.zensato.app.core.deserialization.ISODate

data class TaskStatusAPI(
    @SerializedName("startedAt")
    val startedAt: ISODate?,
    @SerializedName("endedAt")
    val endedAt: ISODate?,
    @SerializedName("startedBy")
    val startedBy: Long?,
    @SerializedName("endedBy")
    val endedBy: Long?,
    @SerializedName("status")
    val status: Int
)
