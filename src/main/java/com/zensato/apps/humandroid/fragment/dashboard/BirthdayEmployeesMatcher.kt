/*
 * Stateless predicate that accepts any adapter item that is a BirthdayEmployeesItem, whatever it
 * holds.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.adapter.items.dashboard.BirthdayEmployeesItem
import com.xwray.groupie.Item

object BirthdayEmployeesMatcher: (Item<*>) -> Boolean {

    override fun invoke(item: Item<*>) = item is BirthdayEmployeesItem

}
