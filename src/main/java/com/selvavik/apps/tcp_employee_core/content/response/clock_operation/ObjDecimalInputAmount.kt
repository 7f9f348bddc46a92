/*
 * Carries a decimal input's label, starting value, precision and bounds as Gson reads them. The
 * bounds and starting value stay strings, so callers must parse them.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class ObjDecimalInputAmount(

    @field:SerializedName("IntPrecision")
    val precision: Int,

    @field:SerializedName("StrMaxValue")
    val maxValue: String,

    @field:SerializedName("StrMinValue")
    val minValue: String,

    @field:SerializedName("StrText")
    val label: String,

    @field:SerializedName("StrValue")
    val initialValue: String,
)
