/*
 * Gson-mapped time zone entry: a string value paired with its text.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class TimezoneObject(
    @SerializedName("_StrValue") val value: String,
    @SerializedName("StrText") val name: String
)
