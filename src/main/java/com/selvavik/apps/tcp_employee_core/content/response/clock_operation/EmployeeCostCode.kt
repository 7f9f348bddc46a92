/*
 * Cost code entry that Gson builds from a record id, a full code and a description that may be
 * null.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class EmployeeCostCode(
    @SerializedName("LngRecordId")
    val costCodeId: Long,
    @SerializedName("StrFullCode")
    val name: String,
    @SerializedName("StrDescription")
    val description: String?,
)
