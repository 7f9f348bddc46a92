/*
 * Describes an employee row by id, choosing the string's prefix from role.
 */
package com.zensato.apps.humandroid.testing

import com.selvavik.apps.common.testing.TestDescriptor

class EmployeeCell(
    val employeeId: Long,
    val role: Int
) : TestDescriptor() {
    override fun describe(): String {
        // Role 2 gives assignedEmployee, 4 gives releaseEmployee, 3 gives onCallEmployee and any
        // other value gives employee, so EmployeeCell(15, 4) yields "cell.releaseEmployee.15".
        return when {
            role == 2 -> "cell.assignedEmployee.$employeeId"
            role == 4 -> "cell.releaseEmployee.$employeeId"
            role == 3 -> "cell.onCallEmployee.$employeeId"
            else -> "cell.employee.$employeeId"
        }
    }

    companion object
}
