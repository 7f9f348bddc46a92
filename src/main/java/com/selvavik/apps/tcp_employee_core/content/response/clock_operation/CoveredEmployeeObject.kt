/*
 * One covered employee entry as Gson reads it: record id and full name.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class CoveredEmployeeObject(
    @SerializedName("LngRecordId")
    val recordId: Long,
    @SerializedName("StrFullName")
    val fullName: String
)
