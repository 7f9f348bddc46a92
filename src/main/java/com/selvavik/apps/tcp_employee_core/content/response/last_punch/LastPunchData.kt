/*
 * Plain model with the fields of LastPunchDataResponse plus a title; it carries no Gson serialized
 * names.
 */
package com.selvavik.apps.tcp_employee_core.content.response.last_punch

data class LastPunchData(
    val title: String,
    val jobCodeDescription: String?,
    val costCodeDescription: String?,
    val formattedDateTimeIn: String,
    val formattedDateTimeOut: String,
    val track1Value: String?,
    val track2Value: String?,
    val track3Value: String?,
)
