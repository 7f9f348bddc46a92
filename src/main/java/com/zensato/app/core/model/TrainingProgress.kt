package com.zensato.app.core.model

import com.google.gson.annotations.SerializedName

/**
 * How many training topics an employee has completed out of the total assigned.
 */
data class TrainingProgress(
    @SerializedName("completed") val completed: Int,
    @SerializedName("total") val total: Int
)
