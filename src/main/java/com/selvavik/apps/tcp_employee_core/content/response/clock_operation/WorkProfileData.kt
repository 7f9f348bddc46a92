/*
 * Gson maps the response's ArrEmployeeWorkProfiles array and ObjFilterData object into this
 * holder; only the filter is declared nullable, for responses that carry no filter.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.ChangingCodeFilterBody

data class WorkProfileData(
    @SerializedName("ArrEmployeeWorkProfiles")
    val workProfiles: List<WorkProfileObject>,
    @SerializedName("ObjFilterData")
    val changingCodeFilterBody: ChangingCodeFilterBody?
)
