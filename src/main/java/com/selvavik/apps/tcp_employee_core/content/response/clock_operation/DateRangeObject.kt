package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

/**
 * The options are typed Any, so Gson builds untyped maps, lists or numbers.
 */
data class DateRangeObject(
    @SerializedName("ArrSelectItemOptions")
    val dateRangeList: ArrayList<Any>,
    @SerializedName("LngValue")
    val selectedDateId: Int,
    @SerializedName("StrLabel")
    val label: String
)
