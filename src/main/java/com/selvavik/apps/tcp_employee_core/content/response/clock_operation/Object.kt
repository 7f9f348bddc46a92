/*
 * Maps a JSON entry to an integer id and its text.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class Object(
    @SerializedName("_LngValue") val id: Int,
    @SerializedName("_StrText") val name: String
)
