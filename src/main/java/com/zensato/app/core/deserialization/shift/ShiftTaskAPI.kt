/*
 * Holds one shift task record for an employee, filled by Gson from JSON through the SerializedName
 * keys.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "activity" is read into taskStatusAPI.
 */
data class ShiftTaskAPI (
    @SerializedName("id")
    val id: String,
    @SerializedName("employeeId")
    val employeeId: Long,
    @SerializedName("shiftTaskId")
    val shiftTaskId: String,
    @SerializedName("shiftId")
    val shiftId: Long,
    @SerializedName("type")
    val type:Int,
    @SerializedName("activity")
    val taskStatusAPI: TaskStatusAPI
)
