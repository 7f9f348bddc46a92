/*
 * Accepts only DashboardShiftItem entries whose shiftType is 1; other items and shift types are
 * rejected.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardShiftItem
import com.xwray.groupie.Item

object ShiftTypeOneMatcher : (Item<*>) -> Boolean {

    override fun invoke(item: Item<*>) = item is DashboardShiftItem && item.shiftType == 1

}
