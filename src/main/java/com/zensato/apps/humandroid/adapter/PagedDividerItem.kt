/*
 * Stateless divider row with view type 2. Any two dividers are equal, and all of them share one
 * hash taken from the class.
 */
package com.zensato.apps.humandroid.adapter

class PagedDividerItem :ComparableItem {
    override val viewType: Int
        get() = 2

    override fun <T: ComparableItem> isContentSame(other: T): Boolean =
        when (other){
            is PagedDividerItem -> this == other
            else -> false
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
