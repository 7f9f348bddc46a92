/*
 * Holds a start and end date as strings, which Gson maps from the DatStartDate and DatEndDate
 * keys.
 */
package com.selvavik.apps.tcp_employee_core.content.request.leave

import com.google.gson.annotations.SerializedName

internal data class DatePeriod(
  @SerializedName("DatStartDate")
  val startDate: String,
  @SerializedName("DatEndDate")
  val endDate: String
)
