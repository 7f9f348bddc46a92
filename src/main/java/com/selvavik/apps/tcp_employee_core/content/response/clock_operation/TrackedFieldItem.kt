/*
 * Defines one tracked input field with an id, a label, a starting value and decimal bounds, all
 * kept as strings from JSON.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class TrackedFieldItem(
    @SerializedName("StrId") val id: String,
    @SerializedName("StrMaxDecimalValue") val maxValue: String,
    @SerializedName("StrMinDecimalValue") val minValue: String,
    @SerializedName("StrText") val label: String,
    @SerializedName("StrValue") val initialValue: String
)
