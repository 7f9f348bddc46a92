/*
 * Orders StaffItems alphabetically by the employee's first-last display name.
 */
package com.zensato.apps.humandroid.presenter

import com.zensato.apps.humandroid.adapter.items.StaffItem

/**
 * Object that compares Employee names of [StaffItem]
 */
internal object EmployeeNameComparator : Comparator<StaffItem> {
    override fun compare(item1: StaffItem, item2: StaffItem): Int {
        // Uppercasing both names first makes the order ignore letter case.
        val first = item1.employeeItem.employee.displayFirstLast.uppercase()
        val second = item2.employeeItem.employee.displayFirstLast.uppercase()
        return first.compareTo(second)
    }
}
