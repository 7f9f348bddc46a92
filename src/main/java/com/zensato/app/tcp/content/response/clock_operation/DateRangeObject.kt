/*
 * Offers a list of date options together with the value of the one currently selected.
 */
package com.zensato.app.tcp.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class DateRangeObject(
    @SerializedName("ArrSelectItemOptions")
    val dateRangeList: ArrayList<DateObject>,
    @SerializedName("LngValue")
    val selectedDateId: Int
)
