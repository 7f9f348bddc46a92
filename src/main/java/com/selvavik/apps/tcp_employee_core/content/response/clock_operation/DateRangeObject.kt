package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.IntStringItem

/**
 * Each option is an IntKey/StrText item.
 */
data class DateRangeObject(
    @SerializedName("ArrSelectItemOptions")
    val dateRangeList: ArrayList<IntStringItem>,
    @SerializedName("LngValue")
    val selectedDateId: Int,
    @SerializedName("StrLabel")
    val label: String
)
