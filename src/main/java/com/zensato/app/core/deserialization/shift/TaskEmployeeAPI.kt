/*
 * Represents one employee assigned to a task; its JSON "activity" object is read into a
 * TaskActivityAPI, not the TaskStatusAPI that ShiftTaskAPI uses.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName

data class TaskEmployeeAPI(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("employeeTaskId")
    val employeeTaskId: String,
    @SerializedName("activity")
    val activity: TaskActivityAPI
)
