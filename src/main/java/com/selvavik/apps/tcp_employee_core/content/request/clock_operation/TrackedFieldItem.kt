/*
 * Holds one tracked text value for a slot of TrackedFieldBody.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class TrackedFieldItem(
    @SerializedName("StrValue") val value: String,
)
