package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

/**
 * breakList has no element type, so Gson fills it with maps and primitives. LngValue is read into
 * an Int.
 */
data class BreakTypeObject(
    @SerializedName("StrLabel")
    val breakTypeLabel: String,
    @SerializedName("StrText")
    val selectedBreak: String,
    @SerializedName("ArrSelectItemOptions")
    val breakList: ArrayList<Any>,
    @SerializedName("LngValue")
    val selectedBrakeId: Int,
    @SerializedName("BlnIsDisabled")
    val isDisabled: Boolean
)
