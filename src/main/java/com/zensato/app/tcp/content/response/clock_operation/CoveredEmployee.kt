/*
 * Lists covered employees, with optional filter data that is null when the response omits
 * "ObjFilterData".
 */
package com.zensato.app.tcp.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.zensato.app.tcp.content.request.clock_operation.ChangingCodeFilterBody

data class CoveredEmployee(
    @SerializedName("ArrCoveredEmployees")
    val coveredEmployees: List<CoveredEmployeeObject>,
    @SerializedName("ObjFilterData")
    val changingCodeFilterBody: ChangingCodeFilterBody?
)
