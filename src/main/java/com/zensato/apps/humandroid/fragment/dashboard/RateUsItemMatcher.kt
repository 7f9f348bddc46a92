/*
 * Stateless predicate that accepts any adapter item that is a RateUsItem.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.adapter.items.dashboard.RateUsItem
import com.xwray.groupie.Item

object RateUsItemMatcher: (Item<*>) -> Boolean {

    override fun invoke(item: Item<*>) = item is RateUsItem

}
