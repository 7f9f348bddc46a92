/*
 * Sets a formatter's time zone to the id looked up in TimeZoneIds.ids by the employee's
 * timeZoneId.
 */
package com.zensato.app.core.extensions

import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.TimeZoneIds
import java.text.SimpleDateFormat
import java.util.TimeZone

fun SimpleDateFormat.applyEmployeeTimeZone(employee: Employee) {
    timeZone = TimeZone.getTimeZone(TimeZoneIds.ids[employee.timeZoneId])
}
