/*
 * Holds one employee break; start and end have no defaults and must be supplied.
 */
package com.zensato.app.core.deserialization

import java.util.Date

data class EmployeeBreakResponse(
    var id : Long = 0,
    var employee_id : Long = 0,
    var start : Date,
    var end: Date,
    var paid : Int = 0)
