/*
 * Wraps a CustomShiftItem as a keyed item of view type 1. Its id is the wrapped item's itemId, and
 * equality, hashing and the content check all delegate to the wrapped item.
 */
package com.zensato.apps.humandroid.adapter

import com.zensato.apps.humandroid.adapter.items.CustomShiftItem

/**
 * Paged item wrapping a [CustomShiftItem]
 */
class PagedShiftCustomItem(val customShiftItem: CustomShiftItem) : PagedKeyedItem {
    override val viewType: Int
        get() = 1

    /**
     * Only another PagedShiftCustomItem with an equal wrapped item counts as the same content.
     */
    override fun <T : PagedKeyedItem> hasSameContent(other: T): Boolean {
        return if (other is PagedShiftCustomItem) {
            this == other
        } else false
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val that = other as PagedShiftCustomItem
        if (customShiftItem != that.customShiftItem) return false
        return true
    }

    override val id: Long
        get() = customShiftItem.itemId

    override fun hashCode(): Int {
        return customShiftItem.hashCode()
    }
}
