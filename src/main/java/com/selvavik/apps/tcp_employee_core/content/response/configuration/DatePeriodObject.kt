/*
 * Gson fills this wrapper from the _ArrDatePeriods array, mapping each entry into the shared
 * DatePeriodData type.
 */
package com.selvavik.apps.tcp_employee_core.content.response.configuration

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.common.prefs.prefs_data.tcp.DatePeriodData

data class DatePeriodObject(
    @SerializedName("_ArrDatePeriods")
    val datePeriods: List<DatePeriodData>
)
