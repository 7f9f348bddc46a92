/*
 * Pairs one time option's raw value with its display text, both mapped by Gson.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class ObjCustomTime(

    @field:SerializedName("_TimTime")
    val time: String,

    @field:SerializedName("_StrFormattedTime")
    val formattedTime: String,
)
