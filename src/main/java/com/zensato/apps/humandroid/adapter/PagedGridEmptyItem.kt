/*
 * Placeholder grid cell of view type 4 with the fixed id "-1". All instances are equal, and
 * hasSameContent returns true for any item.
 */
package com.zensato.apps.humandroid.adapter

class PagedGridEmptyItem : PagedItem {

    override val viewType: Int
        get() = 4

    override fun <T: PagedItem> hasSameContent(other: T): Boolean =
        true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PagedGridEmptyItem

        return true
    }

    /**
     * Constant -1, shared by every empty cell.
     */
    val itemId: Long = -1L

    override val id: String
        get() = itemId.toString()

    override fun hashCode(): Int {
        return itemId.hashCode()
    }
}
