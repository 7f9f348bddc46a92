/*
 * Groupie adapter whose rows stick as headers when they implement StickyItem and report sticky.
 */
package com.zensato.apps.humandroid.adapter

import com.jay.widget.StickyHeaders
import com.xwray.groupie.GroupieAdapter

class SelectableGroupieAdapter : GroupieAdapter(), StickyHeaders {

    override fun isStickyHeader(position: Int): Boolean {
        val item = getItem(position)
        return item is StickyItem && (item as StickyItem).isSticky()
    }
}
