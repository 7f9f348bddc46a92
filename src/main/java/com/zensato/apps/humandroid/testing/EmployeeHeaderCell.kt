/*
 * Describes an employee section header as "header.employee." plus the id.
 */
package com.zensato.apps.humandroid.testing

import com.selvavik.apps.common.testing.TestDescriptor

class EmployeeHeaderCell(val employeeId: Long) : TestDescriptor() {
    override fun describe(): String =
        "header.employee.$employeeId"
}
