/*
 * Describes a task within a shift, together with each employee assigned to it as a TaskEmployeeAPI
 * that carries its own activity.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName

/**
 * options is the only field declared nullable here.
 */
data class ShiftTaskDetailsAPI(
    @SerializedName("shiftTaskId")
    val shiftTaskId: String,
    @SerializedName("taskId")
    val taskId: String ,
    @SerializedName("shiftId")
    val shiftId: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("employees")
    val employees:List<TaskEmployeeAPI>,
    @SerializedName("options")
    val options:Options?
)
