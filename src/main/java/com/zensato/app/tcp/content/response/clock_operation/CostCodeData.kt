/*
 * Groups the full and recent cost code lists with the id of the currently selected cost code.
 */
package com.zensato.app.tcp.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class CostCodeData(
    @SerializedName("ArrCostCodes")
    val employeeCostCodes: List<EmployeeCostCode>,
    @SerializedName("ArrRecentCostCodes")
    val recentCostCodes: List<EmployeeCostCode>,
    @SerializedName("LngSelectedCostCodeId")
    val selectedCostCodeId: Long
)
