/*
 * Orders employee requests by ascending dateRequested, using compareValues, for sorting the
 * filtered leave lists.
 */
package com.selvavik.apps.tcp_employee_core.manager

import com.selvavik.apps.tcp_employee_core.content.response.leave.EmployeeRequest

internal class LeaveDateComparator : Comparator<EmployeeRequest> {
    override fun compare(a: EmployeeRequest, b: EmployeeRequest): Int {
        return compareValues(a.dateRequested, b.dateRequested)
    }
}
