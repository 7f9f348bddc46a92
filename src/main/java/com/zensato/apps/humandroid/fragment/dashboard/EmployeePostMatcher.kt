/*
 * Stateless predicate that accepts any adapter item that is an EmployeePostItem.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.adapter.items.dashboard.EmployeePostItem
import com.xwray.groupie.Item

object EmployeePostMatcher: (Item<*>) -> Boolean {

    override fun invoke(item: Item<*>) = item is EmployeePostItem

}
