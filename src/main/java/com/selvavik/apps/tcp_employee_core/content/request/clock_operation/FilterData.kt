/*
 * Wraps a ChangingCodeFilterBody so Gson nests it under the ObjFilterData key.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class FilterData(
    @SerializedName("ObjFilterData")
    val changingCodeFilterBody: ChangingCodeFilterBody,
)
