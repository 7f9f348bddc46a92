/*
 * Holds an hours query range as Date values, which ViewHoursRequestBody converts into request
 * strings.
 */
package com.selvavik.apps.tcp_employee_core.content.request.hours

import java.util.Date

data class ViewHoursRequestData(
    val startDate: Date,
    val endDate: Date
)
