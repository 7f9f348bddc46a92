/*
 * Predicate that matches only InfoTextItem entries; the dashboard uses it to find its info card.
 */
package com.zensato.apps.humandroid.fragment.offline

import com.zensato.apps.humandroid.adapter.items.InfoTextItem
import com.xwray.groupie.Item

object OfflineInfoItemFilter : (Item<*>) -> Boolean {
    override fun invoke(item: Item<*>): Boolean {
        return item is InfoTextItem
    }
}
