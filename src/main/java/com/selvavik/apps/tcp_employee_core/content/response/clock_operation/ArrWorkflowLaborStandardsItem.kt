/*
 * Holds one labor-standards record from a Gson-parsed workflow response: its long record id and
 * its decimal input amount object.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class ArrWorkflowLaborStandardsItem(
    @SerializedName("LngRecordId")
    val recordId: Long,
    @SerializedName("ObjDecimalInputAmount")
    val decimalInputAmount: ObjDecimalInputAmount
)
