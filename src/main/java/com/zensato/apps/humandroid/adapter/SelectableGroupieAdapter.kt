package com.zensato.apps.humandroid.adapter

import com.jay.widget.a_2
import com.xwray.groupie.GroupieAdapter

class SelectableGroupieAdapter : GroupieAdapter(), a_2 {

    /**
     * Returns true only when the item at position is a StickyItem with isSticky set.
     */
    override fun b(position: Int): Boolean {
        val item = getItem(position)
        return item is StickyItem && (item as StickyItem).isSticky
    }
}
