/*
 * Gson request body that pairs a record id with a DecimalInputAmount, which is written as a nested
 * JSON object.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class WorkflowLaborStandard(
    @SerializedName("LngRecordId") val recordId: Long,
    @SerializedName("ObjDecimalInputAmount") val decimalInputAmount: DecimalInputAmount
)
