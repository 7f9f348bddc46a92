/*
 * Orders staff rows by employee display name, comparing the names after uppercasing them in the
 * default locale so that letter case does not change the order.
 */
package com.zensato.apps.humandroid.presenter

import com.zensato.apps.humandroid.adapter.items.CustomStaffItem

import java.util.Locale

internal object StaffItemNameComparator : Comparator<CustomStaffItem> {
    override fun compare(a: CustomStaffItem, b: CustomStaffItem): Int {
        val o1 = a.employeeItem.employee.displayFirstLast.uppercase(Locale.getDefault())
        val o2 = b.employeeItem.employee.displayFirstLast.uppercase(Locale.getDefault())
        return o1.compareTo(o2)
    }
}
