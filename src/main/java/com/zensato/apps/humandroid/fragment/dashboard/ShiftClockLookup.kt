package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.adapter.items.dashboard.ShiftClockItem
import com.xwray.groupie.Item

object ShiftClockLookup: (Item<*>) -> Boolean {

    /**
     * Type-only match: true for every ShiftClockItem in the adapter.
     */
    override fun invoke(item: Item<*>) = item is ShiftClockItem

}
