/*
 * Cost code choices as read by Gson: the full list, a recent list and the id of the selected code.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class CostCodeData(
    @SerializedName("ArrCostCodes")
    val employeeCostCodes: List<EmployeeCostCode>,
    @SerializedName("ArrRecentCostCodes")
    val recentCostCodes: List<EmployeeCostCode>,
    @SerializedName("LngSelectedCostCodeId")
    val selectedCostCodeId: Long
)
