package com.zensato.apps.humandroid.adapter

/**
 * SelectableGroupieAdapter.b checks this flag for each position.
 */
interface StickyItem {
    /**
     * Determine whether the item should be stuck to the top or not.
     */
    fun isSticky(): Boolean
}
