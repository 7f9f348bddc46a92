/*
 * Stateless predicate that accepts any adapter item that is a ClockDashboardItem.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.selvavik.apps.tcp_employee.adapter.items.dashboard.ClockDashboardItem
import com.xwray.groupie.Item

object ClockItemMatcher: (Item<*>) -> Boolean {

    override fun invoke(item: Item<*>) = item is ClockDashboardItem

}
