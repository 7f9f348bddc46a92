package com.zensato.apps.humandroid.adapter

/**
 * ShiftEx: Interface that must implement all the items that represent shifts,
 * employees, leaves... which are mostly everything
 */
interface PagedItem {
    /**
     * Compared before id by the grid diff, so two items only count as the same item when both type
     * and id match.
     */
    val viewType: Int
    fun <T : PagedItem> hasSameContent(other: T): Boolean
    val id: String?
}
