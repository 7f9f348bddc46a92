/*
 * Input for LaborStandardsRequestBody.fromLaborStandardData, pairing a record id with a numeric
 * value.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

data class LaborStandardData(
    val recordId: Long,
    val value: Double,
)
