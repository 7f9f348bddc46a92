/*
 * One covered employee as the JSON sends it: its record id and full name.
 */
package com.zensato.app.tcp.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class CoveredEmployeeObject(
    @SerializedName("LngRecordId")
    val recordId: Long,
    @SerializedName("StrFullName")
    val fullName: String
)
