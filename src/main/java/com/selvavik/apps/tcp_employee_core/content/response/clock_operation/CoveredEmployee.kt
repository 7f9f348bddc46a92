/*
 * Gson model pairing the covered employee list with filter data that stays null when the response
 * leaves it out.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.ChangingCodeFilterBody

data class CoveredEmployee(
    @SerializedName("ArrCoveredEmployees")
    val coveredEmployees: List<CoveredEmployeeObject>,
    @SerializedName("ObjFilterData")
    val changingCodeFilterBody: ChangingCodeFilterBody?
)
