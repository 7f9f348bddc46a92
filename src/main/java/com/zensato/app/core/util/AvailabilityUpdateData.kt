/*
 * Bundles the company, employee and type with optional times, recurrence rule, series and note.
 * The secondary constructor copies ids and type from an Availability, leaves the rest at their
 * defaults and keeps a reference to it.
 */
package com.zensato.app.core.util

import com.zensato.app.core.model.Availability

data class AvailabilityUpdateData(val companyId: Long, var employeeId: Long, val type: Int, var startTS: Long = 0, var endTS: Long = 0,
                               var isRepeating: Boolean = false, var rrule: String = "",
                               var seriesId: String = "", var note: String = "") {

    var availability: Availability? = null

    constructor(availability: Availability): this(availability.company_id, availability.employee_id, availability.type) {
        this.availability = availability
    }
}
