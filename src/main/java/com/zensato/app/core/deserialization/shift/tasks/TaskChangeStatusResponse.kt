/*
 * Gson target for a task status reply, mapping the "activity" key to the task activity.
 */
package com.zensato.app.core.deserialization.shift.tasks

import com.google.gson.annotations.SerializedName
import com.zensato.app.core.deserialization.shift.TaskActivityAPI

data class TaskChangeStatusResponse(
    @SerializedName("activity")
    val activityAPI: TaskActivityAPI
)
