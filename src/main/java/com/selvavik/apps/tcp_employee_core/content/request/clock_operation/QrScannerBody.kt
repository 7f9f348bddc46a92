/*
 * Gson request body that pairs a required employee id with an optional job code, cost code,
 * default-code flags, an operation type number and a punch time. Apart from the id, every field
 * accepts null, and the punch time defaults to an empty string rather than null.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

class QrScannerBody(
    @SerializedName("BlnUseDefaultCostCode")
    val useDefaultCostCode: Boolean?,
    @SerializedName("BlnUseDefaultJobCode")
    val useDefaultJobCode: Boolean?,
    @SerializedName("IntClockOperationType")
    val clockOperationType: Int?,
    @SerializedName("LngCostCodeRecordId")
    val costCodeRecordId: Long?,
    @SerializedName("LngEmployeeId")
    val employeeId: Long,
    @SerializedName("LngJobCodeRecordId")
    val jobCodeRecordId: Long?,
    @SerializedName("StrFormattedPunchTime")
    val formattedPunchTime: String? = ""
)
