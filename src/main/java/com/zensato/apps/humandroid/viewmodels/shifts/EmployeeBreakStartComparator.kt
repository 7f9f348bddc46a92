/*
 * Orders employee breaks by start timestamp, earliest first; breaks with equal timestamps compare
 * as zero, so a stable sort keeps their order.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import com.zensato.app.core.model.EmployeeBreak

internal class EmployeeBreakStartComparator : Comparator<EmployeeBreak> {
    override fun compare(
        employeeBreak1: EmployeeBreak,
        employeeBreak2: EmployeeBreak
    ): Int = compareValues(employeeBreak1.startTimestamp(), employeeBreak2.startTimestamp())
}
