/*
 * Builds the Gson body that lists workflow labor standards under ArrWorkflowLaborStandards,
 * converting each LaborStandardData entry one to one.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class LaborStandardsRequestBody(
    @SerializedName("ArrWorkflowLaborStandards")
    val workflowLaborStandards: List<WorkflowLaborStandard>
) {
    companion object {
        fun fromLaborStandardData(
            laborStandards: List<LaborStandardData>
        ) = LaborStandardsRequestBody(
            workflowLaborStandards = laborStandards.map {
                // The Double becomes text through Kotlin's toString, so 1.5 gives "1.5", 2.0 gives
                // "2.0" and 1e7 gives "1.0E7"; an empty input list yields an empty array.
                WorkflowLaborStandard(
                    recordId = it.recordId,
                    decimalInputAmount = DecimalInputAmount(
                        value = "${it.value}"
                    )
                )
            }
        )
    }
}
