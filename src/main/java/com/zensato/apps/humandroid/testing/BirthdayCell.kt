/*
 * Describes a birthday entry as "cell.birthday." followed by the employee id.
 */
package com.zensato.apps.humandroid.testing

import com.selvavik.apps.common.testing.TestDescriptor

class BirthdayCell(val employeeId: Long) : TestDescriptor() {
    override fun describe(): String {
        return "cell.birthday.$employeeId"
    }
}
