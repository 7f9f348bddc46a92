/*
 * Pairs a date's raw string from _DatDate with its formatted display text, and both are left
 * unparsed.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class ObjCustomDate(
    @SerializedName("_DatDate")
    val date : String,
    @SerializedName("_StrFormattedDate")
    val formattedDate : String
)
