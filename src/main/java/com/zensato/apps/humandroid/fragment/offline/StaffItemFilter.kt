/*
 * Predicate that matches only PermissionGatedListItem entries; the dashboard uses it to find its
 * staff card.
 */
package com.zensato.apps.humandroid.fragment.offline

import com.zensato.apps.humandroid.adapter.items.PermissionGatedListItem
import com.xwray.groupie.Item

object StaffItemFilter : (Item<*>) -> Boolean {
    override fun invoke(item: Item<*>): Boolean {
        return item is PermissionGatedListItem
    }
}
