/*
 * One date option: a numeric value and its text deserialized as a Date.
 */
package com.zensato.app.tcp.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import java.util.Date

data class DateObject(
    @SerializedName("_LngValue")
    val id: Int,
    @SerializedName("_StrText")
    val name: Date
)
