package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.IntStringItem

/**
 * Each break option is an IntKey/StrText item. LngValue is read into an Int.
 */
data class BreakTypeObject(
    @SerializedName("StrLabel")
    val breakTypeLabel: String,
    @SerializedName("StrText")
    val selectedBreak: String,
    @SerializedName("ArrSelectItemOptions")
    val breakList: ArrayList<IntStringItem>,
    @SerializedName("LngValue")
    val selectedBrakeId: Int,
    @SerializedName("BlnIsDisabled")
    val isDisabled: Boolean
)
