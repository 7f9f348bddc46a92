/*
 * Stateless predicate that accepts any adapter item that is a ShiftTasksItem.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.adapter.items.dashboard.ShiftTasksItem
import com.xwray.groupie.Item

object ShiftTasksMatcher: (Item<*>) -> Boolean {

    override fun invoke(item: Item<*>) = item is ShiftTasksItem

}
