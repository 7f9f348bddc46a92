/*
 * Gson reads these two flags from the JSON keys BlnIsInProgress and BlnHasExceptions.
 */
package com.selvavik.apps.tcp_employee_core.content.response.ledger

import com.google.gson.annotations.SerializedName

data class ProgressStatus(
    @SerializedName("BlnIsInProgress")
    val isInProgress: Boolean,
    @SerializedName("BlnHasExceptions")
    val hasExceptions: Boolean
)
